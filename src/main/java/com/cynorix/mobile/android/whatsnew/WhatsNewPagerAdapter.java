/*
 * Pager adapter that creates one WhatsNewFragment per model from WhatsNewModelSource and remembers
 * each instantiated page by its position, so selectPage can tell every known page whether it is
 * the current one.
 */
package com.cynorix.mobile.android.whatsnew;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class WhatsNewPagerAdapter extends FragmentPagerAdapter {
    private final List<WhatsNewModel> models;
    /**
     * Filled in instantiateItem and never cleared; putting a position again overwrites its entry.
     */
    private final SparseArray<PageSelectable> fragments = new SparseArray<>();

    WhatsNewPagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        models = new WhatsNewModelSource().createModels();
    }

    public void selectPage(int pageNumber) {
        for (int i = 0; i < fragments.size(); i++) {
            updateSelection(pageNumber, fragments.keyAt(i), fragments.valueAt(i));
        }
    }

    private void updateSelection(int pageNumber, int position, PageSelectable page) {
        page.onPageSelected(pageNumber == position);
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // super returns either a fragment the FragmentManager already holds or a new one from
        // getItem, so restored pages are recorded too; each is a WhatsNewFragment and therefore
        // PageSelectable.
        Object page = super.instantiateItem(container, position);
        fragments.put(position, (PageSelectable) page);
        return page;
    }

    @Override
    public Fragment getItem(int position) {
        return WhatsNewFragment.newInstance(models.get(position));
    }
}
