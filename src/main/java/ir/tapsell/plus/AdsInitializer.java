/*
 * Lazily builds one process-wide AdsComponent under the class monitor, so concurrent callers share
 * a single instance. The first call sets up configuration, picks version info and builds the
 * component from a ConfigBuilder. It then runs a fixed sequence of service initializations and,
 * when configured, queues an offline-signals database task. The instance is stored only after all
 * of this succeeds, so an exception leaves it null and the next call repeats the whole setup.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzcl;
import com.google.android.gms.ads.internal.client.zzen;
import com.google.android.gms.ads.internal.util.zzcf;
import com.google.android.gms.ads.internal.util.zzd;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzcaz;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.Executor;

public abstract class AdsInitializer {
    public static AdsComponent instance;

    public abstract Executor getExecutor();

    public abstract AdsConfig getConfig();

    public static AdsComponent getOrCreate(Context context, InitCallback callback, int i) {
        AdsComponent component;
        // In this method the static field is read and written only inside this lock, so a caller
        // never sees a half-built component.
        synchronized (AdsInitializer.class) {
            component = instance;
            if (component == null) {
                ConfigKeys.initialize(context);
                AdsContextHolder holder = AdsContextHolder.create(context);
                zzt.zzp();
                boolean zzD = com.google.android.gms.ads.internal.util.zzt.zzD((Context) holder.context);
                zzcaz versionInfo = new zzcaz(i, zzD);
                // With the lite SDK flag on, the version from the client replaces the int
                // argument. A null client or a null result keeps the argument.
                if (((Boolean) LiteSdkConfig.useLiteSdkVersion.getValue()).booleanValue()) {
                    zzen liteSdkVersion = null;
                    zzcl liteSdkClient = (zzcl) holder.client;
                    if (liteSdkClient != null) {
                        try {
                            liteSdkVersion = liteSdkClient.getLiteSdkVersion();
                        } catch (RemoteException e) {
                            // Keeps the version that was passed in.
                        }
                    }
                    if (liteSdkVersion != null) {
                        versionInfo = new zzcaz(liteSdkVersion.zza(), zzD);
                    }
                }
                holder.attach(callback);
                ConfigBuilder builder = new ConfigBuilder(17);
                builder.versionInfo = versionInfo;
                builder.contextRef = new WeakReference(context);
                // The weak reference leaves the caller's context collectable. The strong field
                // prefers the application context and falls back to the given one when that is
                // null.
                builder.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                AdsContextHolder holder2 = new AdsContextHolder(builder);
                component = new AdsComponent(holder2);
                zzt.zzo().initialize(context, versionInfo);
                zzt.zzc().initialize(context);
                zzt.zzp().zzl(context);
                zzt.zzp().zzk(context);
                zzd.zza(context);
                zzt.zzb().initialize(context);
                zzt.zzv().zzb(context);
                ((zzcf) component.utilProvider.zzb()).zzc();
                AdsStartup.prepare(context);
                // Offline signals start only when the enabled flag is true and the disabled flag
                // is false.
                if (((Boolean) zzba.zzc().get(ConfigKeys.OFFLINE_SIGNALS_ENABLED)).booleanValue() && !((Boolean) zzba.zzc().get(ConfigKeys.OFFLINE_SIGNALS_DISABLED)).booleanValue()) {
                    ContextSupplier contextSupplier = new ContextSupplier(context, 2);
                    SupplierWrapper supplierWrapper = new SupplierWrapper(contextSupplier);
                    OfflineSignalsDbHelper dbHelper = new OfflineSignalsDbHelper(context);
                    DatabaseExecutor dbExecutor = new DatabaseExecutor(dbHelper, 8, (BackgroundExecutor) component.executorProvider.zzb(), false);
                    zzt.zzp();
                    OfflineSignalsTask signalsTask = new OfflineSignalsTask(context, versionInfo, supplierWrapper, dbExecutor, UUID.randomUUID().toString(), (TaskTracer) component.tracerProvider.zzb());
                    boolean zzQ = zzt.zzo().getSettings().zzQ();
                    try {
                        // A failed submission is logged and swallowed, so startup still completes
                        // and the component is still stored.
                        dbExecutor.submitTask(new IndexedTask(6, signalsTask, zzQ));
                    } catch (Exception e2) {
                        AdsLog.zzg("Error in offline signals database startup: ".concat(String.valueOf(e2.getMessage())));
                    }
                }
                instance = component;
            }
        }
        return component;
    }
}
