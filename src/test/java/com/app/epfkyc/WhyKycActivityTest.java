/*
 * Starts WhyKycActivity under Robolectric and checks that the first view in its layout's root is
 * visible text mentioning online claims.
 */
package com.app.epfkyc;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WhyKycActivityTest {
    @Test
    public void opensAndShowsWhyKycText() {
        WhyKycActivity activity = Robolectric.setupActivity(WhyKycActivity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Relies on the layout's root being a ViewGroup whose first child is the TextView;
        // changing that layout breaks this cast.
        TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertTrue(text.isShown());
        assertTrue(text.getText().toString().contains("Online claims"));
    }
}
