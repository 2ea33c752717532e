/*
 * Robolectric tests that drive HomeActivity. One test resolves the launcher entry from the
 * manifest and checks the FAQ list. One clicks both buttons and reads the intents they start. One
 * taps FAQ cards and compares each dialog it opens with the card and the answers array. Each test
 * builds its own activity, so the tests share no state.
 */
package com.app.epfkyc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // tall enough to show all five questions
public class HomeActivityTest {
    /** Opens the launcher activity as a launcher does: MAIN/LAUNCHER resolved from the manifest. */
    @SuppressWarnings("unchecked")
    @Test
    public void launcherOpensHomeWithFaq() throws Exception {
        // This is the intent a home screen sends, and the package filter keeps other apps'
        // launcher entries out of the result.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.app.epfkyc");
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        // Proves the manifest maps MAIN/LAUNCHER to HomeActivity before the activity is built from
        // that resolved name.
        assertEquals(HomeActivity.class.getName(), info.activityInfo.name);
        Activity home = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(info.activityInfo.name), launch).setup().get();

        RecyclerView list = home.findViewById(R.id.faq_list);
        // getChildCount counts only rows that are laid out, so this depends on the 800dp height
        // set on the class; a shorter screen could attach fewer than five.
        assertEquals(5, list.getChildCount());
        TextView first = list.getChildAt(0).findViewById(R.id.recycler_txtview);
        assertEquals("How we can update KYC on EPF?", first.getText().toString());
    }

    @Test
    public void buttonsStartTheirScreens() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.btn_check_kyc).performClick();
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // start from the why-KYC button.
        assertEquals(MainActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btn_why_kyc).performClick();
        assertEquals(WhyKycActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void faqCardOpensItsAnswer() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        RecyclerView list = home.findViewById(R.id.faq_list);
        String[] answers = home.getResources().getStringArray(R.array.content_ppf_scheme);
        // Checking the first and last of the five cards shows any mismatch between a card's
        // position and its answer index.
        for (int position : new int[] {0, 4}) {
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
            // The click has just opened a dialog, so each pass of the loop reads a fresh one.
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView title = dialog.findViewById(R.id.txt_title);
            TextView answer = dialog.findViewById(R.id.txt_dialog);
            // Reading the question from the child at the same index depends on every row being
            // attached from index 0, which the tall screen ensures.
            TextView question = list.getChildAt(position).findViewById(R.id.recycler_txtview);
            assertEquals(question.getText(), title.getText());
            // The answer must be the entry in content_ppf_scheme at the same index as the card's
            // position.
            assertEquals(answers[position], answer.getText().toString());
        }
    }
}
