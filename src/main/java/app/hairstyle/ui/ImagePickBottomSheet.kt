/*
 * Shows a bottom sheet with close, upload-photo and take-selfie buttons, each wired to a
 * DialogClickListener built with this sheet and modes 0, 1 and 2. The binding is inflated in
 * onCreateView with no parent, and onViewCreated depends on it already being set. viewModel is
 * lateinit and never assigned in this class, so reading it before it is set elsewhere throws.
 */
package app.hairstyle.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenrilix.ai.R
import com.zenrilix.ai.databinding.BottomSheetImagePickBinding
import picker.PickerViewModel

class ImagePickBottomSheet : BottomSheetDialogFragment() {
    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = BottomSheetImagePickBinding.inflate(
            layoutInflater,
            null,
            false,
        )
        return binding.root
    }

    lateinit var viewModel: PickerViewModel
    lateinit var binding: BottomSheetImagePickBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeIcon.setOnClickListener(DialogClickListener(this, 0))
        binding.uploadPhotoBtn.setOnClickListener(DialogClickListener(this, 1))
        binding.takeSelfieBtn.setOnClickListener(DialogClickListener(this, 2))
    }
}
