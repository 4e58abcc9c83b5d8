/*
 * Base activity that lets a screen take a photo with the camera or pick one from the album,
 * optionally crop it, and then hand over the image file path. addPhoto opens a MyPhotoDialog whose
 * choices start CrameUtils camera or album intents. The results come back through
 * onActivityResult, which handles request code 2 as a camera result, 4 as an album result and 3 as
 * a crop result. With a target view, the two-argument addPhoto skips cropping and shows the image
 * in that view, keeping its path in the view's tag. Otherwise the cropped file's path goes to
 * photoLisenter. uploadPhoto posts an image file with the login key.
 */
package com.zenrilix.zenrilix.frame.baseview;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.myview.FrescoDraweeView;
import com.zenrilix.zenrilix.myview.dialog.MyPhotoDialog;
import com.zenrilix.zenrilix.util.CrameUtils;
import com.zenrilix.zenrilix.util.Tools;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

public class CameraManagerActivity extends BaseActivity {

    /**
     * Created in onCreate; its saveFile is read by both the camera and crop branches of
     * onActivityResult.
     */
    private CrameUtils crameUtils;
    /**
     * Set by addPhoto and used to launch camera, album and crop intents; it is null until addPhoto
     * runs, and the camera and album branches check for that.
     */
    private Activity activity;

    /**
     * The crop request asks for 900 by 900 output with a 9:9 aspect, so the result is square.
     */
    private static final int CROP_WIDTH = 900;
    private static final int CROP_HEIGHT = 900;

    private static final int scaleX = 9;
    private static final int scaleY = 9;

    public PhotoLisenter photoLisenter;

    /**
     * When set, its tag holds the current image path, or "" after the user deletes the image.
     */
    private FrescoDraweeView currentImageView;

    //不需要裁剪图片
    private boolean noCrop = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        crameUtils = new CrameUtils();
    }

    public interface PhotoLisenter {
        void getImagePath(String path);
    }

    public void setPhotoLisenter(PhotoLisenter lisenter) {
        this.photoLisenter = lisenter;
    }

    public void addPhoto(final Activity activity) {
        this.activity = activity;

        // Dialog item indexes: 0 camera, 1 album, 2 just closes, 3 deletes by clearing the tag and
        // restoring the placeholder image.
        MyPhotoDialog.Builder builder = new MyPhotoDialog.Builder(this).setListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        crameUtils.camera(activity);
                        dialog.dismiss();
                        break;
                    case 1:
                        crameUtils.album(activity);
                        dialog.dismiss();
                        break;
                    case 2:
                        dialog.dismiss();
                        break;
                    case 3:
                        dialog.dismiss();
                        if (currentImageView!=null){
                            currentImageView.setTag("");
                            currentImageView.setImageResource(R.mipmap.jia_poto);
                        }
                        break;
                    default:
                        break;
                }
            }

        });

        // The delete choice is only offered when the target view's tag holds a non-empty path;
        // without a target view the builder keeps its default.
        if (currentImageView!=null){
            String filePath = (String) currentImageView.getTag();
            if(Tools.isEmpty(filePath)){
                builder.setCanDelete(false);
            }else{
                builder.setCanDelete(true);
            }
        }
        MyPhotoDialog dialog = builder.create();
        dialog.show();
    }

    public void addPhoto(Activity activity,FrescoDraweeView imageView){
        // Nothing resets noCrop, so once this is called, later one-argument addPhoto calls on the
        // same activity also skip cropping.
        this.noCrop=true;
        this.currentImageView=imageView;
        addPhoto(activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 2:   // 拍照
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                // No-crop mode shows the captured file at 80 by 80 and stores its absolute path in
                // the tag for the delete check.
                if (noCrop&&currentImageView!=null){
                    currentImageView.setUrl("file://"+crameUtils.saveFile.getAbsolutePath(),80,80);
                    currentImageView.setTag(crameUtils.saveFile.getAbsolutePath());
                }else {
                    if (crameUtils.saveFile != null && activity != null) {
                        // Request code 3 routes the cropped result back into the crop case below.
                        crameUtils.cropImage(activity, Uri.fromFile(crameUtils.saveFile),
                                CROP_WIDTH, CROP_HEIGHT, scaleX, scaleY, 3);
                    }
                }
                break;

            case 3:  // 裁图
                // The listener is only called when data came back and the file at saveFile's path
                // exists.
                if (crameUtils.saveFile != null && data != null) {
                    Bundle extras = data.getExtras();
                    String imgPath = crameUtils.saveFile.getAbsolutePath();
                    File file = new File(imgPath);
                    if (file.exists() && photoLisenter != null) {
                        photoLisenter.getImagePath(imgPath);
                    }
                }

                break;

            case 4:  // 从相册选择
                if (data != null && activity != null) {
                    Uri originalUri = data.getData();

                    if (noCrop&&currentImageView!=null){
                        // The album result is a content Uri, so it is turned into a file path
                        // before being shown and stored in the tag.
                        String path = crameUtils.fromAlbumGetFilePath(this,originalUri);
                        currentImageView.setUrl("file://"+path,80,80);
                        currentImageView.setTag(path);
                    }else {
                        crameUtils.cropImage(activity, originalUri, CROP_WIDTH, CROP_HEIGHT, scaleX, scaleY,
                                3);
                    }

                }
                break;

            default:
                break;
        }
    }


    /**
     * Sends a multipart POST with the login key and the file as "pic". A loading dialog shows on
     * start, and a toast reports success or failure; the response body is not read.
     */
    public void uploadPhoto(String imgPath) {
        String url = "http://www.store.example//app/index.php?act=uploud_image&op=upload_user_img";
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", getLoginKey());

        params.addBodyParameter("pic", new File(imgPath));
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                showDialog(activity,"加载中...");
                super.onStart();
            }


            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                dismissDialog();
                showTaost("成功");
            }

            @Override
            public void onFailure(HttpException e, String s) {
                dismissDialog();
                showTaost("失败");
            }

        });
    }


}
