package app.adapters;

import androidx.fragment.app.Fragment;

import b.k.a.j;
import b.k.a.r;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends r {


    public final List<Fragment> fragments = new ArrayList<>();

    public final List<String> titles = new ArrayList<>();

    public FragmentTabAdapter(j fm, int behavior) {
        super(fm, behavior);
    }

    /**
     * The page count follows the fragments list alone; titles plays no part in it.
     */
    @Override
    public int c() {
        return this.fragments.size();
    }


}
