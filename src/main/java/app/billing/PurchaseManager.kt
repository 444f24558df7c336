package app.billing

import android.app.Activity
import android.util.Log
import android.widget.Toast
import com.brirevio.design.digital.businessadsmaker.R
import androidx.lifecycle.MutableLiveData
import app.billing.model.OfferingPackages
import app.billing.model.StoreProduct
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.purchaseWith

object PurchaseManager {

    val optionsLiveData = MutableLiveData<ArrayList<StoreProduct>>()
    @JvmField
    var purchaseInProgress = false
    val purchaseOptions = ArrayList<StoreProduct>()
    val offerings: ArrayList<OfferingPackages> = ArrayList<OfferingPackages>()
    var currentOffering: OfferingPackages = OfferingPackages("", emptyList())

    /**
     * Buys the first option whose package type matches. If nothing matches, an error is logged,
     * the user is told the plan cannot be bought now, and the callback never runs.
     */
    fun purchase(context: Activity, productkey: PackageType, adaptFirstFn: (StoreTransaction, CustomerInfo) -> Unit) {
        val purchaseProduct = purchaseOptions.firstOrNull { it.packageType == productkey }

        // The type 0 adapter calls adaptFirstFn only when the transaction is non-null.
        purchaseProduct?.let { product ->
            Purchases.sharedInstance.purchaseWith(
                PurchaseParams.Builder(
                    context, product.storePackage
                ).build(),
                onSuccess = ActionAdapter(adaptFirstFn, 0))
        } ?: run {
            // No plan of that kind came from the store: the user stays unpaid, and is told so.
            Log.e("TAG", "initview:purchaseProduct null!")
            Toast.makeText(context, context.getString(R.string.purchase_unavailable), Toast.LENGTH_SHORT).show()
        }
    }
}
