/*
 * Receiving side of the rewarded ad load callback interface. dispatchTransaction turns transaction
 * code 1 into zzg, code 2 into zze with an int read from the parcel, and code 3 into zzf with a
 * parcelable zze. Any other code returns false.
 */
package ir.tapsell.plus;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public abstract class RewardedAdLoadCallbackStub extends RemoteStubBase implements RewardedLoadListener {
    public RewardedAdLoadCallbackStub() {
        super("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdLoadCallback");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        if (i == 1) {
            zzg();
            // The reply gets its no-exception marker only after the callback returns.
            parcel2.writeNoException();
            return true;
        } else if (i == 2) {
            int readInt = parcel.readInt();
            ParcelHelper.checkNoRemaining(parcel);
            zze(readInt);
            parcel2.writeNoException();
            return true;
        } else if (i != 3) {
            return false;
        } else {
            zze zze1 = (zze) ParcelHelper.readParcelable(parcel, zze.CREATOR);
            ParcelHelper.checkNoRemaining(parcel);
            zzf(zze1);
            parcel2.writeNoException();
            return true;
        }
    }
}
