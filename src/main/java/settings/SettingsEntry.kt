package settings

import org.openedx.app.R

/** A video quality, as the quality picker lists it: its title and its description. */
enum class SettingsEntry(val titleResId: Int, val desResId: Int) {
    AUTO(R.string.video_quality_auto, R.string.video_quality_auto_description),
    OPTION_360P(R.string.video_quality_360p, R.string.video_quality_360p_description),
    OPTION_540P(R.string.video_quality_540p, R.string.video_quality_540p_description),
    OPTION_720P(R.string.video_quality_720p, R.string.video_quality_720p_description)
}
