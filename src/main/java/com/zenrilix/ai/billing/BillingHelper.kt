package com.zenrilix.ai.billing

import android.app.Activity
import android.app.Application
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

/**
 * Hàm khởi tạo BillingClient sử dụng đối số - và exposes qua method của nó để tương tác.
 * Mục đích của nó là sử dụng Singleton pattern để đảm bảo rằng chỉ có 1 connection với BillingClient.
 */

class BillingHelper @JvmOverloads private constructor(
    application: Application,
    private val defaultScope: CoroutineScope, // CoroutineScope dùng để chạy các coroutine của BillingHelper.
    subsSKUs: Array<String>?, // Lưu lại SubscriptionList
    knowConsumableInAppKUSs: Array<String>? // Lưu lại KnowInappList
) :
    PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * Hàm này có 3 nhiệm vụ chính :
     *
     * Một là để tổng hợp tất cả các mã SKU với BillingHelper
     *  Hai là để đẩy các giao dịch mua đầu cuối lên Google Play, và để nhận cập nhật trạng thái mua hàng mới
     *  Ba là để cung cấp cho UI với luồng Flow cập nhật với trạng thái mua hàng mới
     */
    private var onPurchaseUpdated: OnPurchaseUpdated? = null

    // Biến để lưu trữ các trạng thái sản phẩm
    private val skuStateMap: MutableMap<String, MutableStateFlow<SkuState>> = HashMap()
    private val skuDetailsMap: MutableMap<String, MutableStateFlow<ProductDetails?>> = HashMap()

    /**
     * A null array becomes an empty list, so the loops and queries that use it do nothing.
     */
    private val subsSKUs: List<String> =
        if (subsSKUs == null) ArrayList<String>() else listOf(*subsSKUs)
    private val knowConsumableInAppKUSs: List<String>
    private val billingClient: BillingClient
    private val TAG = "com.zenrilix.ai IN_APP:"


    fun setOnPurchaseUpdatedListener(onPurchaseUpdated: OnPurchaseUpdated) {
        this.onPurchaseUpdated = onPurchaseUpdated
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode: Int = billingResult.getResponseCode()
        val debugMessage: String = billingResult.getDebugMessage()

        Log.d(TAG + "BillingHelper", "onBillingSetupFinished: " + responseCode + " " + debugMessage)
        // For any other response code, no details or purchases are queried, and the flows keep
        // their initial values.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            defaultScope.launch {
                // The BillingClient is ready. You can query purchases here.
                querySkuDetailsAsync()
                restorePurchases()
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        Log.i(TAG + "BillingHelper", "Service disconnected")
    }

    /**
     * addSkuFlows tạo các flow trạng thái và chi tiết cho mỗi Sku, và truy vấn chi tiết khi flow chi tiết có người theo dõi.
     */
    private fun addSkuFlows(skuList: List<String>?) {
        if (skuList == null) {
            Log.e(TAG + "BillingHelper", "addSkuFlows: SkuList is either null or empty.")
        }

        for (sku in skuList!!) {
            val skuState = MutableStateFlow(SkuState.SKU_STATE_UNPURCHASED)
            val details = MutableStateFlow<ProductDetails?>(null)
            // Each time this SKU's details flow goes from zero collectors to at least one, the
            // details are queried again. distinctUntilChanged keeps extra collectors from
            // triggering more queries while the count stays above zero. The query fetches every
            // known SKU, not just this one.
            details
                .subscriptionCount
                .map { count -> count > 0 } // map count into active/inactive flag
                .distinctUntilChanged() // only react to true<->false changes
                .onEach { isActive ->
                    if (isActive) {
                        querySkuDetailsAsync()
                    }
                }
                .launchIn(defaultScope)
            skuStateMap.put(sku, skuState)
            skuDetailsMap.put(sku, details)
        }
    }

    fun querySkuDetailsAsync() {
        // Consumable and subscription products are queried in two separate requests because Play
        // Billing requires every product in one QueryProductDetailsParams to share the same
        // product type. An empty SKU list skips its request.
        if (!knowConsumableInAppKUSs.isEmpty()) {
            var queryProductDetailsParamsList = knowConsumableInAppKUSs.map { productId ->
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            }

            // 1. Tạo QueryProductDetailsParams với name.
            var queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(queryProductDetailsParamsList)

            // 2. Yêu cầu chi tiết về sản phẩm với các tham số truy vấn được xây dựng ở bước 1.
            billingClient.queryProductDetailsAsync(queryProductDetailsParams.build()) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Both product-type queries feed the same handler, which routes each result by
                    // productId. Responses that are not OK are dropped here.
                    onSkuDetailsResponse(billingResult, skuDetailsList)
                }
            }
        }

        if (!subsSKUs.isEmpty()) {
            val subscriptionProductList = subsSKUs.map { productId ->
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            }

            val subscriptionProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(subscriptionProductList)

            billingClient.queryProductDetailsAsync(subscriptionProductDetailsParams.build()) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    onSkuDetailsResponse(billingResult, skuDetailsList)
                }
            }
        }
    }

    private fun restorePurchases() {
        // 1. Mã như thế này để truy cập mua hàng hiện có, hoặc là truy cập đang hoạt động hoặc là unconsumed:
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        ) { billingResult, purchases ->
            // 2. Nếu không có lỗi, thì tiến hành handlePurchase(purchases)
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                handlePurchase(purchases)
            }
        }
    }

    /**
     * true means the query succeeded and returned at least one purchase. handlePurchase still
     * applies its own state and signature checks to each one.
     */
    fun restorePurchasesForSubs(callbackRestorePurchase: (Boolean) -> Unit) {
        // 1. Mã như thế này để truy cập mua hàng hiện có, hoạc đang hoạt động:
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        ) { billingResult, purchases ->
            // 2. Nếu không có lỗi, thì tiến hành handlePurchase(purchases)
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                if (purchases.isEmpty()) {
                    callbackRestorePurchase.invoke(false)
                } else {
                    handlePurchase(purchases)
                    callbackRestorePurchase.invoke(true)
                }
            } else {
                callbackRestorePurchase.invoke(false)
            }
        }
    }

    /**
     * The listener hears every answer, found purchases or none; found ones then go to
     * handlePurchase.
     */
    fun checkPurchase() {
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        ) { billingResult, purchases ->
            onPurchaseUpdated?.onPurchaseUpdate(billingResult, purchases)
            if (purchases.isNotEmpty()) {
                handlePurchase(purchases)
            }
        }
    }

    /**
     * Đảm bảo rằng triển khai Google Play Billing Library quan sát sự thay đổi trong skusWithSkuDetails,
     * và thay đổi giao diện người dùng để thể hiện chúng.
     */
    private fun onSkuDetailsResponse(
        billingResult: BillingResult,
        skuDetailsList: MutableList<ProductDetails>
    ) {
        val responseCode = billingResult.getResponseCode()
        val debugMessage = billingResult.getDebugMessage()
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                Log.i(TAG + "BillingHelper", "onSkuDetailsResponse: " + debugMessage)
                if (skuDetailsList.isNullOrEmpty()) {
                    Log.e(
                        TAG + "BillingHelper",
                        (
                                "onSkuDetailsResponse: " +
                                        "Found null or empty SkuDetails. " +
                                        "Check to see if the SKUs you requested are correctly published " +
                                        "in the Google Play Console."
                                )
                    )
                } else {
                    for (productDetails in skuDetailsList) {
                        val sku = productDetails.productId
                        val details = skuDetailsMap.get(sku)
                        Log.d(TAG + "BillingHelper", " Skus:: " + productDetails)
                        if (details != null) {
                            // tryEmit on a MutableStateFlow always succeeds. A value equal to the
                            // current one is conflated and not delivered again.
                            details.tryEmit(productDetails)
                        } else {
                            Log.e(TAG + "BillingHelper", "Unknown sku: $sku")
                        }
                    }
                }
            }

            else -> {}
        }
    }

    fun launchBillingFlow(activity: Activity, sku: String, onPurchaseUpdated: OnPurchaseUpdated) {
        // 1. Lấy details của SKU (id).
        val skuDetailsStateFlow = skuDetailsMap.get(sku)
        val skuDetails = skuDetailsStateFlow?.value
        // Details stay null until a query response has been emitted for this SKU. A purchase
        // attempted before that only logs.
        if (!billingClient.isReady() || skuDetails == null) {
            /**
             * Thất bại càng lớn thì càng khó xác định Skudetails chưa được thiết lập,
             * nguyên nhân là vì phiên bản Ready state đã thay đổi. Đảm bảo rằng the BillingClient
             * đã sẵn sàng hoặc đã retry  the mua hàng mới.
             */
            Log.e(TAG + "BillingHelper", "SkuDetails not found for: $sku")
        } else {
            // Only the first subscription offer is used. One-time products have no subscription
            // offers, so offerToken is null for them and no offer token is set.
            val offerToken = skuDetails.getSubscriptionOfferDetails()?.get(0)?.getOfferToken()
            // 2. ProductDetailsParams với các đối số cần thiết.
            val productDetailsParamsList =
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder() // retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
                        .setProductDetails(skuDetails)
                        .apply { // subscription ProductDetails
                            if (skuDetails.productType == BillingClient.ProductType.SUBS && offerToken != null) {
                                setOfferToken(offerToken)
                            }
                        }
                        .build()
                );
            val billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(
                productDetailsParamsList
            ).build()


            // 3. Hiển thị quá trình thanh toán bằng hàm launchBillingFlow().
            billingClient.launchBillingFlow(activity, billingFlowParams)

            // The listener is replaced only after a flow was actually launched. When the client is
            // not ready or details are missing, the previous listener stays in place.
            this.onPurchaseUpdated = onPurchaseUpdated
        }
    }

    // IApp
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        list: MutableList<Purchase>?
    ) {
        // The listener is told about every response code, including cancel and errors. It is
        // called before handlePurchase, so skuStateMap has not yet been updated when it runs.
        onPurchaseUpdated?.onPurchaseUpdate(billingResult, list)
        when (billingResult.getResponseCode()) {
            BillingClient.BillingResponseCode.OK -> {
                if (list != null) {
                    handlePurchase(list)
                } else {
                    Log.d(TAG + "BillingHelper", "Null Purchase List Returned from OK response!")
                }
            }

            BillingClient.BillingResponseCode.USER_CANCELED ->
                Log.i(TAG + "BillingHelper", "onPurchasesUpdated: User canceled the purchase")

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED ->
                Log.i(
                    TAG + "BillingHelper",
                    "onPurchasesUpdated: The user already owns this item"
                )

            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> Log.e(
                TAG + "BillingHelper", ("onPurchasesUpdated: Developer error means that Google Play " +
                        "does not recognize the configuration. If you are just getting started, " +
                        "make sure you have configured the application correctly in the " +
                        "Google Play Console. The SKU product ID must match and the APK you " +
                        "are using must be signed with release keys.")
            )

            else -> {
                Log.d(
                    TAG + "BillingHelper",
                    "BillingResult [" + billingResult.getResponseCode() + "]: " + billingResult.getDebugMessage()
                )
            }
        }
    }

    fun handlePurchase(purchases: MutableList<Purchase>?) {
        // A null list returns early. An empty list simply runs the loop zero times.
        if (purchases == null) {
            Log.d(TAG + "BillingHelper", "Empty purchase list.")
            return
        }

        Log.d(TAG + "BillingHelper", "HandlePurchase PurchaseListSize- " + purchases.size)

        for (purchase in purchases) {
            Log.d(TAG + "BillingHelper", "PurchaseOrderId- " + purchase.orderId)
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                // Grant entitlement to the user.
                if (!isSignatureValid(purchase)) {
                    Log.e(
                        TAG + "BillingHelper",
                        "Invalid signature. Check to make sure your " +
                                "public key is correct."
                    )
                    continue
                }

                // The state is set before the asynchronous consume/acknowledge step, so an
                // unacknowledged purchase first shows as SKU_STATE_PURCHASED. It only moves to
                // acknowledged when the launched coroutine succeeds.
                setSkuStateFromPurchase(purchase)

                // Purchases that are already acknowledged skip this block. setSkuStateFromPurchase
                // has already marked them SKU_STATE_PURCHASED_AND_ACKNOWLEDGED.
                if (!purchase.isAcknowledged) {
                    // consumePurchase and acknowledgePurchase are suspending extensions from the
                    // billing ktx library, so this work runs in a coroutine on defaultScope. It
                    // handles each product id of the purchase in turn.
                    defaultScope.launch {
                        // Consume the purchase if it's a consumable product
                        purchase.products.forEach { sku ->
                            if (knowConsumableInAppKUSs.contains(sku)) {
                                val consumeParams =
                                    ConsumeParams.newBuilder()
                                        .setPurchaseToken(purchase.purchaseToken)
                                        .build()
                                withContext(Dispatchers.IO) {
                                    billingClient.consumePurchase(consumeParams)
                                }
                            }

                            if (subsSKUs.contains(sku)) {
                                val consumeParams =
                                    ConsumeParams.newBuilder()
                                        .setPurchaseToken(purchase.purchaseToken)
                                        .build()
                                withContext(Dispatchers.IO) {
                                    billingClient.consumePurchase(consumeParams)
                                }
                            }

                            // Acknowledge the purchase if it hasn't already been acknowledged.
                            val acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.purchaseToken)
                                    .build()
                            val ackPurchaseResult =
                                billingClient.acknowledgePurchase(acknowledgePurchaseParams)
                            if (ackPurchaseResult.responseCode != BillingClient.BillingResponseCode.OK) {
                                Log.e(
                                    TAG + "BillingHelper",
                                    "Error acknowledging purchase: ${purchase.products}"
                                )
                            } else {
                                // Only the flow of the product id handled in this iteration moves
                                // to acknowledged. A failed acknowledgement leaves it at
                                // SKU_STATE_PURCHASED.
                                skuStateMap[sku]?.tryEmit(SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
                            }
                        }
                    }
                }
            } else {
                // Other purchase states (PENDING, UNSPECIFIED_STATE) only update the SKU state
                setSkuStateFromPurchase(purchase)
            }
        }
    }

    private fun setSkuStateFromPurchase(purchase: Purchase) {
        if (purchase.products.isEmpty()) {
            Log.e(TAG + "BillingHelper", "Empty list of skus")
            return
        }

        for (sku in purchase.products) {
            val skuStateFlow = skuStateMap.get(sku)
            if (skuStateFlow == null) {
                Log.e(
                    TAG + "BillingHelper", ("Unknown SKU " + sku + ". Check to make sure " +
                            "SKU matches SKUS in the Play developer console.")
                )
            } else {
                // Every purchase state maps to one SkuState, so each product id in the purchase
                // gets the same state.
                when (purchase.purchaseState) {
                    Purchase.PurchaseState.PENDING ->
                        skuStateFlow.tryEmit(SkuState.SKU_STATE_PENDING)

                    Purchase.PurchaseState.UNSPECIFIED_STATE ->
                        skuStateFlow.tryEmit(SkuState.SKU_STATE_UNPURCHASED)

                    Purchase.PurchaseState.PURCHASED ->
                        if (purchase.isAcknowledged) {
                            skuStateFlow.tryEmit(SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
                        } else {
                            skuStateFlow.tryEmit(SkuState.SKU_STATE_PURCHASED)
                        }

                    else -> {
                        Log.e(
                            TAG + "BillingHelper",
                            "Purchase in unknown state: " + purchase.purchaseState
                        )
                    }
                }
            }
        }
    }

    /**
     * A purchase that is PURCHASED but not yet acknowledged reads as false. The !! throws for a
     * SKU that was not passed to getInstance.
     */
    fun isPurchased(sku: String): Flow<Boolean> {
        val skuStateFlow = skuStateMap.get(sku)!!
        return skuStateFlow.map { skuState ->
            (skuState == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
        }
    }
    /**
     * suspendCoroutine must be resumed exactly once; both branches do so. The result is true for
     * any returned subscription purchase, whatever its purchaseState. A failed query also yields
     * false, so it cannot be told apart from having no subscription.
     */
    suspend fun hasSubscription() = suspendCoroutine { continuation ->
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        ) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                continuation.resume(purchases.isNotEmpty())
            } else {
                continuation.resume(false)
            }
        }
    }

    private fun isSignatureValid(purchase: Purchase): Boolean {
        return Security.verifyPurchase(purchase.originalJson, purchase.signature)
    }

    /**
     * The !! throws for an unknown SKU. Because mapNotNull drops the initial null, this flow emits
     * nothing until details arrive.
     */
    fun getSkuTitle(sku: String): Flow<String> {
        val details = skuDetailsMap.get(sku)!!
        return details.mapNotNull { input ->
            // Intiial value of skuDetails is null, so ignore that.
            if (input == null) {
                return@mapNotNull null
            } else {
                return@mapNotNull input.getTitle()
            }
        }
    }

    /**
     * Example: with the default indexes 0 and 0, the price is the first pricing phase of the first
     * subscription offer. An out-of-range index makes getOrNull return null, so the flow emits
     * nothing.
     */
    fun getSkuPrice(
        sku: String,
        productType: String,
        subscriptionOfferIndex: Int = 0,
        subscriptionPricingPhaseIndex: Int = 0
    ): Flow<String> {
        val details = skuDetailsMap.get(sku)!!

        // One-time products use the one-time offer price. Products without one emit nothing.
        if (productType == BillingClient.ProductType.INAPP) {
            return details.mapNotNull { input ->
                // Intiial value of skuDetails is null, so ignore that.
                if (input == null) {
                    return@mapNotNull null
                } else {
                    return@mapNotNull input.oneTimePurchaseOfferDetails?.formattedPrice
                }
            }
        } else {
            return try {
                if (productType == BillingClient.ProductType.SUBS) {
                    details.mapNotNull { details ->
                        details?.subscriptionOfferDetails?.getOrNull(subscriptionOfferIndex)
                            ?.pricingPhases?.pricingPhaseList?.getOrNull(subscriptionPricingPhaseIndex)?.formattedPrice
                    }
                } else {
                    // Any product type other than INAPP or SUBS gets a flow that emits a single
                    // empty string.
                    flowOf("")
                }
            } catch (error: Exception) {
                error.printStackTrace()
                flowOf("")
            }
        }
    }

    fun getSkuDescription(sku: String): Flow<String> {
        val details = skuDetailsMap.get(sku)!!
        return details.mapNotNull { input ->
            // Intiial value of skuDetails is null, so ignore that.
            if (input == null) {
                return@mapNotNull null
            } else {
                return@mapNotNull input.getDescription()
            }
        }
    }


    /**
     * Xác định một trạng thái SKU. Theo mặc định mỗi sản phẩm một định dạng
     */
    internal enum class SkuState {
        SKU_STATE_UNPURCHASED,
        SKU_STATE_PENDING,
        SKU_STATE_PURCHASED,
        SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
    }

    /**
     * Interface used to pass billing changes from BillingHelper to its listener.
     */
    interface OnPurchaseUpdated {
        fun onPurchaseUpdate(billingResult: BillingResult, list: MutableList<Purchase>?)
    }


    companion object {
        /**
         * An instance of BillingHelper. này thường là có design Singleton để tránh bị leaking BillingClient connections.
         */
        @Volatile
        private var sInstance: BillingHelper? = null


        /**
         * Returns the singleton instance of BillingHelper.
         */
        @JvmStatic
        fun getInstance(
            application: Application,
            defaultScope: CoroutineScope,
            subsSKUs: Array<String>,
            knowConsumableInAppKUSs: Array<String>
        ): BillingHelper {
            // Double-checked locking on the @Volatile field means only one instance is ever built.
            // Later calls return that first instance and ignore the scope and SKU arrays they pass
            // in.
            return sInstance ?: synchronized(this) {
                sInstance ?: BillingHelper(application, defaultScope, subsSKUs, knowConsumableInAppKUSs)
                    .also { sInstance = it }
            }
        }
    }


    /**
     * Order matters here. knowConsumableInAppKUSs must be assigned before addSkuFlows reads it.
     * Both maps must hold a flow for every SKU before startConnection, because
     * onBillingSetupFinished and the purchase callbacks emit only into entries that already exist;
     * any other product id is logged as unknown.
     */
    init {
        this.knowConsumableInAppKUSs =
            if (knowConsumableInAppKUSs == null) ArrayList<String>()
            else listOf(*knowConsumableInAppKUSs)
        addSkuFlows(this.knowConsumableInAppKUSs)

        addSkuFlows(this.subsSKUs)

        // Play Billing requires enablePendingPurchases before build(). Pending purchases arrive
        // with PurchaseState.PENDING and become SKU_STATE_PENDING.
        billingClient =
            BillingClient.newBuilder(application).setListener(this)
                .enablePendingPurchases().build()
        // The connection is asynchronous. Queries start only from onBillingSetupFinished, and only
        // when the response code is OK.
        billingClient.startConnection(this)
    }
}
