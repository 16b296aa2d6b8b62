package rikka.shizuku;

import com.example.edcationcloud.data.entity.AppCreateQrcodeDto;
import com.example.edcationcloud.data.entity.InstalledDeviceAppData;
import com.example.edcationcloud.data.entity.PackageClassInfoReturn;
import com.example.edcationcloud.data.entity.ParentDeviceApp;
import com.example.edcationcloud.data.entity.Result;
import com.example.edcationcloud.data.entity.ViolationData;
import com.example.edcationcloud.data.entity.WMRegisterReturn;
import com.example.edcationcloud.data.entity.WMSidebarInfo;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The parent's server API (Retrofit), made once by the shared initialiser (SharedInitializer id
 * 26). Each call is the one whose result a handler in the app reads.
 */
public interface ParentServerApi {
    /** The binding QR code for this device (QrCodeFragment); msg is "rsId&type&serial". */
    @GET("app/getQrCode")
    Observable<Result<AppCreateQrcodeDto>> getQrCode(@Query("key") String key, @Query("msg") String msg);

    /** Whether a parent has bound this device yet (RegisterStateCallback). */
    @GET("app/getRegisterState")
    Observable<Result<WMRegisterReturn>> getRegisterState();

    /** The parent's app list for this device (DeviceAppListCallback). */
    @GET("app/getDeviceAppList")
    Observable<Result<List<ParentDeviceApp>>> getDeviceAppList();

    /** The package/class policy (SharedInitializer id 27). */
    @GET("app/getPackageClassInfo")
    Observable<Response<Result<List<PackageClassInfoReturn>>>> getPackageClassInfo();

    /** The sidebar ids (SharedInitializer id 28). */
    @GET("app/getSidebarInfo")
    Observable<Response<Result<List<WMSidebarInfo>>>> getSidebarInfo();

    /** The violation rules (SharedInitializer id 29). */
    @GET("app/getViolation")
    Observable<Result<List<ViolationData>>> getViolation();

    /** The installed third-party apps, for the parent's app list (DeviceAppListCallback). */
    @POST("app/uploadDeviceAppList")
    Observable<Result<Object>> uploadDeviceAppList(@Body InstalledDeviceAppData body);
}
