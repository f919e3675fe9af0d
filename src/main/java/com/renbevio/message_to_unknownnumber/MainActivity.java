package com.renbevio.message_to_unknownnumber;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renbevio.message_to_unknownnumber.fragment.HistoryFragment;
import com.renbevio.message_to_unknownnumber.fragment.HomeFragment;
import com.renbevio.message_to_unknownnumber.fragment.SettingsFragment;
import com.renbevio.message_to_unknownnumber.fragment.SpoilerFragment;
import com.renbevio.message_to_unknownnumber.utils.Utils;

/**
 * The main screen: the pages Home, Spoiler, History and Settings in a ViewPager, shown in the
 * saved language.
 */
public class MainActivity extends AppCompatActivity {

    private static final int[] PAGE_TITLES = {R.string.page_home, R.string.page_spoiler, R.string.page_history, R.string.page_settings};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Before any page inflates, so that they show the chosen language.
        Utils.changeLang(Utils.getSelectedLanguage(this), this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // Every page stays alive, so a swipe does not rebuild a page or handle a shared text again.
        viewPager.setOffscreenPageLimit(PAGE_TITLES.length - 1);
        viewPager.setAdapter(new PagesAdapter(getSupportFragmentManager()));
    }

    /**
     * Tells a page with setUserVisibleHint when it is shown: the send pages then refill from
     * DataController, and History reloads.
     */
    private class PagesAdapter extends FragmentPagerAdapter {

        PagesAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new HomeFragment();
                case 1:
                    return new SpoilerFragment();
                case 2:
                    return new HistoryFragment();
                default:
                    return new SettingsFragment();
            }
        }

        @Override
        public int getCount() {
            return PAGE_TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(PAGE_TITLES[position]);
        }
    }
}
