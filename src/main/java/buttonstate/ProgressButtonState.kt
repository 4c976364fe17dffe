package buttonstate

/**
 * The two looks of a ProgressButtonView: spinning while its work runs, or showing its title.
 */
enum class ProgressButtonState {
    IN_PROGRESS,
    DISABLED,
}
