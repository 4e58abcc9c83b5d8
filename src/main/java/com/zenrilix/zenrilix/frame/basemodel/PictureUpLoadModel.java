/*
 * Uploads images to the server as multipart POST requests, either one picture under a single part
 * or a list of pictures under numbered parts. Each file is turned into a request body by
 * MyBitmapUtils.getBitmap before sending. Gson parses the JSON reply into PhotoUpBean, and the
 * result goes to a ResponseLisener. Server rejections and unparsable replies arrive as
 * success(null); only transport errors reach failure, with code "0000".
 */
package com.zenrilix.zenrilix.frame.basemodel;

import android.util.Log;

import com.zenrilix.zenrilix.bean.userinfo.PhotoUpBean;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.util.MyBitmapUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.client.multipart.HttpMultipartMode;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.ByteArrayBody;

import java.util.List;

public class PictureUpLoadModel {

    /**
     * The key is sent both in the query string and as a body parameter. If getBitmap cannot turn
     * the file into a body, it returns null and the request still goes out with no pic part.
     */
    public static void uploadPicture(String upload_key,String filePath, final ResponseLisener<PhotoUpBean> lisenter) {
        String url="http://api.shop.example/v1/public/upload?upload_key="+upload_key;
        // 实例化一个http请求数据封装类
        RequestParams params = new RequestParams();
        params.addBodyParameter("upload_key", upload_key);
        MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
        ByteArrayBody bab = MyBitmapUtils.getBitmap(filePath, 720, 1280);
        if (bab != null) {
            reqEntity.addPart("pic", bab);
        }
        params.setBodyEntity(reqEntity);
        HttpUtils http=new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson=new Gson();
                try {
                    PhotoUpBean imageUp = gson.fromJson(responseInfo.result, PhotoUpBean.class);
                    // A missing code or an empty reply makes this line throw; the catch turns that
                    // into success(null), the same as any non-200 code.
                    if(imageUp.getCode().equals("200")){
                        PhotoUpBean imageUpDatas = imageUp.getDatas();
                        lisenter.success(imageUpDatas);
                    }else{
                        lisenter.success(null);
                    }
                }catch (Exception e){
                    lisenter.success(null);
                }
            }


            @Override
            public void onFailure(HttpException e, String s) {
                // The error code is fixed at "0000"; s carries the library's message text.
                lisenter.failure("0000",s);
            }

        });
    }

    /**
     * A null list counts as zero pictures, so the request still goes out carrying only the keys
     * and numbers=0.
     */
    public static void uploadPhoto(String loginKey, String uploadKey, List<String> fliesPath, final ResponseLisener<PhotoUpBean> lisener){
        int numbers=0;
        if(fliesPath!=null){
            numbers=fliesPath.size();
        }
        // numbers reports the list size, not the count of parts actually attached.
        String url="http://api.shop.example/v1/public/memberupload?upload_key="+uploadKey+"&key="+loginKey+"&type=android&numbers="+numbers;
        RequestParams params = new RequestParams();
        params.addBodyParameter("upload_key",uploadKey);
        params.addBodyParameter("key",loginKey);
        params.addBodyParameter("type","android");
        MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
        for(int i=0;i<numbers;i++){
            ByteArrayBody bab = MyBitmapUtils.getBitmap(fliesPath.get(i), 720, 1280);
            if (bab != null) {
                // Part names follow list positions, not the attached count: for three paths whose
                // second cannot be read, the body holds pic1 and pic3 while numbers is 3.
                reqEntity.addPart("pic"+(i+1), bab);
            }
        }

        params.setBodyEntity(reqEntity);
        HttpUtils http=new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson=new Gson();
                Log.e("json",""+responseInfo.result);
                try {
                    PhotoUpBean imageUp = gson.fromJson(responseInfo.result, PhotoUpBean.class);
                    if(imageUp.getCode().equals("200")){
                        PhotoUpBean imageUpDatas = imageUp.getDatas();
                        lisener.success(imageUpDatas);
                    }else{
                        lisener.success(null);
                    }
                }catch (Exception e){
                    lisener.success(null);
                }
            }


            @Override
            public void onFailure(HttpException e, String s) {
                lisener.failure("0000",s);
            }

        });

    }

}
