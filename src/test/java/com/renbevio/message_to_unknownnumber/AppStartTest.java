/*
 * Checks the app's start-up path under Robolectric. The launcher screen hands over to MainActivity
 * with its four titled pages. Both routes to the tutorial, the Home page's how-to button and the
 * link in its note, open TutorialClass, whose button returns to the main screen.
 */
package com.renbevio.message_to_unknownnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.renbevio.message_to_unknownnumber.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensTheMainScreenWithItsFourPages() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Robolectric records started activities instead of launching them, so the test reads back
        // the next intent and starts it by hand.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = AppTestSupport.startMain(next);
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("Home", pager.getAdapter().getPageTitle(0));
        assertEquals("Spoiler", pager.getAdapter().getPageTitle(1));
        assertEquals("History", pager.getAdapter().getPageTitle(2));
        assertEquals("Settings", pager.getAdapter().getPageTitle(3));
        // All four fragments exist at once because MainActivity keeps every page alive off screen.
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void howToUseAndTheNoteLinkOpenTheTutorialWhichLeadsBack() {
        MainActivity main = AppTestSupport.startMain();
        AppTestSupport.click(AppTestSupport.page(main, HomeFragment.class).getView(), R.id.howtouse);
        assertEquals(TutorialClass.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());

        // A fresh main screen, since the first one finished when the tutorial opened.
        main = AppTestSupport.startMain();
        TextView note = AppTestSupport.page(main, HomeFragment.class).getView().findViewById(R.id.txtNote);
        Spanned text = (Spanned) note.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The clickable span covers only " Click here", leading space included, not the whole
        // note.
        assertEquals(" Click here", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // The span is triggered directly, as a tap on the link would trigger it.
        links[0].onClick(note);
        Intent tutorial = shadowOf(main).getNextStartedActivity();
        assertEquals(TutorialClass.class.getName(), tutorial.getComponent().getClassName());

        // The tutorial is built from the intent the link sent, so it starts the way the app would
        // start it.
        TutorialClass tutorialScreen = Robolectric.buildActivity(TutorialClass.class, tutorial).setup().get();
        tutorialScreen.findViewById(R.id.btnStart).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(tutorialScreen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tutorialScreen.isFinishing());
    }
}
