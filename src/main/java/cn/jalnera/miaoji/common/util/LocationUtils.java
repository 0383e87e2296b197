/*
 * Gives two ways to get the device position. getInstance sets up, once, a continuous subscription
 * through the platform LocationManager, whose shared static listener keeps the latest fix so
 * getLocation() can return it as "latitude,longitude"; remove() ends that subscription. The static
 * getLocation(Context, OnGetLocation) instead checks permissions and runs a one-shot
 * LocationTracker that reports the first fix or a timeout through the callback. All state is
 * static and shared by every caller.
 */
package cn.jalnera.miaoji.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import fr.quentinklein.slt.LocationTracker;
import fr.quentinklein.slt.TrackerSettings;

import java.util.List;

public class LocationUtils {
    public static final String TAG = "LocationUtils";
    public static LocationUtils mInstance;
    /**
     * Set only when the instance is created, so later getInstance calls with another Activity keep
     * the first one.
     */
    public static Activity mContext;

    static LocationManager locationManager;
    static String provider;
    static Location location;

    private LocationUtils(Activity context) {
        mContext = context;
    }

    /**
     * initLocation sits inside the outer null check, so it normally runs only on the first call;
     * later calls return the instance without registering again.
     */
    public static LocationUtils getInstance(Activity context) {
        if (mInstance == null) {
            synchronized (LocationUtils.class) {
                if (mInstance == null) {
                    mInstance = new LocationUtils(context);
                    mContext = context;
                }
            }
            initLocation();
        }

        return mInstance;
    }

    /**
     * Picks GPS when it is enabled, otherwise network; with neither it shows a toast and registers
     * nothing. Once one is found, getBestProvider with the fine-accuracy, low-power criteria below
     * replaces that choice. A last known fix is cached, then updates are requested with 0 ms and 0
     * m, which per the note below means updates come as often as possible.
     */
    public static void initLocation() {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(
                Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false); //是否获取方向
        criteria.setCostAllowed(false);
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        // 获取定位管理器的对象
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        //绑定监听，有4个参数
        // 参数1，设备：有GPS_PROVIDER和NETWORK_PROVIDER两种
        // 参数2，位置信息更新周期，单位毫秒
        // 参数3，位置变化最小距离：当位置距离变化超过此值时，将更新位置信息
        // 参数4，监听
        // 备注：参数2和3，如果参数3不为0，则以参数3为准；参数3为0，则通过时间来定时更新；两者为0，则随时刷新

        // 获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else {
            CommonUtils.showToast("为了不影响您的功能使用,请手动开启位置权限!" , mContext);
            return;
        }
        if (provider != null) {
            provider = locationManager.getBestProvider(criteria, true);
        }
        location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
            showLocation(location);    //显示位置经纬度信息
        }
        //参数二:每隔多少秒更新一次,最好设置1分钟以上 单位:毫秒
        //参数四:位置监听器
        locationManager.requestLocationUpdates(provider, (long) (0), (float) (0), locationListener);

    }

    /**
     * initLocation registers this one shared listener and remove() unregisters it; only
     * onLocationChanged does any work.
     */
    public static LocationListener locationListener = new LocationListener() {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onLocationChanged(Location location) {
            //位置变化时更新位置信息
            location.getAccuracy();
            // Kept, so getLocation() returns the latest fix.
            LocationUtils.location = location;
            showLocation(location);
        }
    };

    /**
     * Returns null until a last known or updated fix has been stored.
     */
    public static String getLocation() {
        return showLocation(location);
    }

    /**
     * Puts latitude first, for example latitude 31.23 and longitude 121.47 give "31.23,121.47"; a
     * null location gives null rather than a string.
     */
    public static String showLocation(Location location) {
        if (location == null) {
            return null;
        }
        return location.getLatitude() + "," + location.getLongitude();
    }

    /**
     * Stops the continuous updates but keeps the instance and the cached location, and getInstance
     * will not register again while the instance exists.
     */
    public void remove() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }


    /**
     * Either fine or coarse permission is enough; only when both are missing does it call
     * onNotPermission and return without starting a tracker. The tracker may use GPS, network and
     * passive providers, and after 4000 ms it calls onTimeout.
     */
    public static void getLocation(Context mContext, final OnGetLocation onGetLocation) {
        if (ActivityCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            L.e("qpf","没有权限");
            onGetLocation.onNotPermission();
            return;
        }
        TrackerSettings settings = new TrackerSettings()
                .setUseGPS(true).setUseNetwork(true)
                .setUsePassive(true).setTimeout(4000);
        LocationTracker tracker = new LocationTracker(mContext, settings) {

            @Override
            public void onLocationFound(Location location) {
                if (location != null){
                    // One fix is enough: the tracker stops listening once it has handed it on.
                    stopListening();
                    onGetLocation.onLocationFound(location);
                    // This log prints longitude before latitude, the reverse of showLocation's
                    // order.
                    Log.e(TAG,"经纬度：" + location.getLongitude() + ","+location.getLatitude());
                }
            }

            @Override
            public void onTimeout() {
                Log.e(TAG,  "定位超时");
                onGetLocation.onTimeout();
            }

        };
        tracker.startListening();
    }
    public interface OnGetLocation {
        //获得经纬度
        void onLocationFound(Location location);
        //经纬度请求超时
        void onTimeout();
        //未获得权限
        void onNotPermission();
    }
}
