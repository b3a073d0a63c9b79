/*
 * Formats ping results for the proxy list: the sample text and the color resource for a latency.
 */
package app.proxy.ui;

import android.content.Context;

import com.belvetec.ang.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class PingFormatKt {
    /**
     * Joins the samples with " , " inside the bracketed ping string resource; a failed sample shows as "-".
     */
    public static final String formatPingSamples(Context context, List samples) {
        // For samples 120, null and 95 the joined text is "120 , - , 95", with no prefix, postfix
        // or length limit.
        String string = context.getString(R.string.ping_ms_brackets, CollectionsKt.joinToString((List<Long>) samples, " , ", "", "", -1, "...", sample -> sample == null ? "-" : String.valueOf(sample)));
        return string;
    }

    /**
     * Stale wins over everything; after that, null means failed and 800 ms or more is slow, so 800
     * gives ping_slow and 799 gives ping_ok.
     */
    public static final int pingColorRes(Long latencyMs, boolean stale) {
        if (stale) {
            return R.color.text_hint;
        }
        if (latencyMs == null) {
            return R.color.ping_failed;
        }
        if (latencyMs.longValue() >= 800) {
            return R.color.ping_slow;
        }
        return R.color.ping_ok;
    }
}
