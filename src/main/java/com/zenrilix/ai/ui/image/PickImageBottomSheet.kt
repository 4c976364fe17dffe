/*
 * Shows a bottom sheet with a close icon and two choices, upload a photo or take a selfie. It
 * forwards each choice to a listener set by the caller. The caller must call
 * setOnBottomSheetBtnClickListener before the user taps, or the taps do nothing.
 */
package com.zenrilix.ai.ui.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenrilix.ai.R
import com.zenrilix.ai.databinding.BottomSheetImagePickBinding

class PickImageBottomSheet : BottomSheetDialogFragment() {

    /**
     * This stays null until a caller sets it. The safe calls below then drop the clicks silently.
     */
    private var onBottomSheetBtnClickListener: OnBottomSheetBtnClickListener? = null

    private lateinit var binding: BottomSheetImagePickBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetImagePickBinding.inflate(layoutInflater)
        return binding.root
    }

    fun setOnBottomSheetBtnClickListener(onBottomSheetBtnClickListener: OnBottomSheetBtnClickListener) {
        this.onBottomSheetBtnClickListener = onBottomSheetBtnClickListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeIcon.setOnClickListener {
            dismiss()
        }

        // Neither choice button dismisses the sheet, so closing it after a choice is left to the
        // listener.
        binding.uploadPhotoBtn.setOnClickListener {
            onBottomSheetBtnClickListener?.onUploadFromPhotoClick()
        }

        binding.takeSelfieBtn.setOnClickListener {
            onBottomSheetBtnClickListener?.onTakeASelfieClick()
        }

    }

    /**
     * The sheet uses AppBottomSheetDialogTheme instead of the default bottom sheet theme.
     */
    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    interface OnBottomSheetBtnClickListener {
        fun onUploadFromPhotoClick()
        fun onTakeASelfieClick()
    }
}
