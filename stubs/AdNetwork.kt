// Stand-in for the ad network's SDK, which is not rebuilt here: it answers each banner request
// at once with a plain view that names the placement.
package ads

import android.app.Activity
import android.view.View
import android.widget.TextView

object AdNetwork {
    fun loadBanner(activity: Activity, placement: String, onLoaded: (View) -> Unit) {
        onLoaded(TextView(activity).apply { text = "Ad: $placement" })
    }
}
