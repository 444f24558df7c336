package app.adapters;

import androidx.fragment.app.J_2;
import androidx.fragment.app.l0;
import androidx.fragment.app.q0_2;

import java.util.ArrayList;

public final class TabPagerAdapter extends q0_2 {
    public final ArrayList<J_2> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    public TabPagerAdapter(l0 manager) {
        super(manager, 0);
    }

    @Override // androidx.fragment.app.q0_2
    public final J_2 j(int position) {
        return this.fragments.get(position);
    }

    @Override // androidx.fragment.app.q0_2
    public final int c() {
        return this.fragments.size();
    }

    @Override // androidx.fragment.app.q0_2
    public final CharSequence d(int position) {
        return this.titles.get(position);
    }

    public final void addFragment(J_2 fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }
}
