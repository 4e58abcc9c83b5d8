/*
 * Shows a store on a map. onCreate initializes the map SDK, then initialize reads the store's
 * coordinates, name and address from the launching intent. If the coordinates are missing or
 * unparseable, it falls back to the device's stored position. init sets up the map and starts
 * periodic location updates, and initOverlay adds a marker with an info window at the store's
 * coordinates. Tapping the info window or the go button passes the coordinates to an external map
 * app through an intent URI, and a dialog appears when that launch throws. The lifecycle overrides
 * forward pause, resume and destroy to the map view; destroy also stops location updates.
 */
package com.zenrilix.zenrilix.frame.teahouse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;

public class LocationActivity extends BaseActivity {

    private  String storename;//商家名称
    private  String address;//商家地址
    private  double lant;//商家纬度
    private  double lont;//商家经度
    MapView mMapView;
    BaiduMap mBaiduMap;
    private Button btn_map_go;
    // 定位相关
    LocationClient mLocClient;
    /**
     * Created when the field is initialized, so it already exists when init registers it with the
     * location client.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    // UI相关
    private MyLocationConfiguration.LocationMode mCurrentMode;
    BitmapDescriptor mCurrentMarker;
    /**
     * Cleared by the first location callback, so the camera moves to the store once rather than on
     * every one-second update.
     */
    boolean isFirstLoc = true;// 是否首次定位
    private Marker mMarkerA;//标识点

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK must be initialized with the application context before setContentView inflates
        // the layout that contains the MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_location);

        initialize();
    }



    /**
     * 初始化
     */
    private void initialize() {
        setToolBarTitle("百度定位");
        Intent intent=getIntent();
        // Double.parseDouble throws NullPointerException when an extra is absent and
        // NumberFormatException when it is not numeric. In either case the catch overwrites both
        // values, so lant and lont always come from the same source.
        try {
            lant=Double.parseDouble(intent.getStringExtra("lant_id"));//纬度
            lont=Double.parseDouble(intent.getStringExtra("lon_id"));//经度
        } catch (Exception e) {
            lant=getLat();//纬度
            lont=getLont();//经度
        }
        storename=intent.getStringExtra("store");//店铺名称
        address=intent.getStringExtra("address");//店铺地址
        // init must run before myclick because init assigns btn_map_go, which myclick
        // dereferences.
        init();
        myclick();


    }




    /**
     * 初始化
     */
    private  void  init(){
        btn_map_go=(Button)findViewById(R.id.btn_map_go);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // 地图初始化
        mMapView = (MapView) findViewById(R.id.bdMap);//地图
        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // Sets zoom level 16 up front; the later newLatLng update only moves the center.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a location fix every 1000 ms, and each fix reaches
        // myListener.onReceiveLocation.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
        initOverlay();
    }


    /**
     * 初始化覆盖物
     */
    private void initOverlay() {
        // 定义Maker坐标点
        mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.mipmap.biaoshi_map);
        LatLng llA = new LatLng(lant, lont);
        // 构建MarkerOption，用于在地图上添加Marker
        MarkerOptions ooA = new MarkerOptions().position(llA).icon(mCurrentMarker)
                .zIndex(9).draggable(true);
        // 在地图上添加Marker，并显示
        mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));
        //创建InfoWindow展示的view(图文)
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_location, null);
        TextView tv_storename=(TextView)view.findViewById(R.id.tv_storename);
        TextView tv_address=(TextView)view.findViewById(R.id.tv_address);

        tv_storename.setText(storename);
        tv_address.setText(address);
        //定义用于显示该InfoWindow的坐标点  标识的位置
        LatLng ll = mMarkerA.getPosition();
        //创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量  -47
        //后面还有监听
        InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), ll, -47, new InfoWindow.OnInfoWindowClickListener() {
            // The info window is drawn from a bitmap of the inflated view, so this callback is its
            // only click handling.
            public void onInfoWindowClick() {
                goBaiduMap();
            }
        });
        //显示InfoWindow
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * 监听
     */
    private void myclick(){
        btn_map_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                goBaiduMap();
            }
        });
    }


    /**
     * 跳到百度地图
     **/
    private  void goBaiduMap(){
        try {
            Log.i("dxx","try");
            // The location is written as latitude,longitude from lant and lont. If the URI fails
            // to parse or no app handles it, an exception is thrown, and the catch turns it into
            // the install prompt.
            String uri="intent://map/geocoder?location="+lant+","+lont+"&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
            Intent intent = Intent.getIntent(uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("dxx", "catch");
            showDialog();
        }
    }


    /**
     *定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            // Only the first fix recenters the map, and it centers on the store, not on the
            // reported device location. Later fixes, arriving every second, pass through without
            // effect.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(lant,lont);
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.animateMapStatus(u);
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }



    @Override
    protected void onPause() {
        // Forwards the lifecycle to the MapView before the activity's own handling.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // mMapView is nulled right after destruction, so any location callback that still arrives
        // makes onReceiveLocation return early.
        mMapView.onDestroy();
        mMapView = null;
        // Releases the marker bitmap; the marker reference is dropped because the map that held it
        // is gone.
        mCurrentMarker.recycle();
        mMarkerA=null;
        super.onDestroy();
    }

    /**
     * 对话框
     */
    public void showDialog() {
        // Shown by goBaiduMap when the launch throws; either button just closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

            }
        });

        builder.create().show();

    }



}
