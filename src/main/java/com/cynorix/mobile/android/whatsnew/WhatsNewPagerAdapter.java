package com.cynorix.mobile.android.whatsnew;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

public class WhatsNewPagerAdapter extends FragmentPagerAdapter {
    private final List<WhatsNewModel> models;
    private final List<PageSelectable> fragments = new ArrayList<>();

    WhatsNewPagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        models = new WhatsNewModelSource().createModels();
    }

    public void selectPage(int pageNumber) {
        CollectionUtils2.forEachInList(page -> updateSelection(pageNumber, page), fragments);
    }

    private void updateSelection(int pageNumber, PageSelectable page) {
        page.onPageSelected(pageNumber == fragments.indexOf(page));
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment page = WhatsNewFragment.newInstance(models.get(position));
        fragments.add((PageSelectable) page);
        return page;
    }
}
