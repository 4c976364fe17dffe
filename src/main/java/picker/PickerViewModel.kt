package picker

/**
 * What the image-pick sheet's buttons act on: mode 25 means a CreateImageActivity, any other mode
 * a GeneratedImageActivity (see app.hairstyle.ui.DialogClickListener).
 */
class PickerViewModel(
    @JvmField val mode: Int,
    @JvmField val dialog: Any,
    @JvmField val activity: Any,
)
