package com.zenrilix.ai.ui.packages

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenrilix.ai.billing.BillingHelper
import com.zenrilix.ai.data.model.Package
import com.zenrilix.ai.databinding.ActivityPackageBinding
import dialog.LoadingDialog

/**
 * Step three of an avatar pack: choose a package, free or paid. Extras: `id` (the avatar),
 * `isNewPackage`, `isSkip`.
 */
class PackageActivity : AppCompatActivity() {
    lateinit var binding: ActivityPackageBinding
    lateinit var dialog: LoadingDialog

    /** The chosen package; the first one until another is tapped. */
    var selectedPackage: Package? = null

    val purchaseStore: Lazy<BillingHelper> = lazy { TODO("billing: the app's BillingHelper") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPackageBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
