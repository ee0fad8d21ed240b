/*
 * Hosts the main tabbed screen: a ViewPager of five list pages tied to a TabLayout, opened on the
 * track list. onCreateView inflates the layout and runs setupTabs, which builds the pager and
 * links tabs and pages both ways. Tab taps go through onTabSelected, and swipes go through
 * PageChangeListener. From onCreate to onDestroy the fragment is on the default EventBus, where
 * onEven switches pages and resets the track list when told to.
 */
package net.alrivan.mp3player.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.alrivan.mp3player.R;
import net.alrivan.mp3player.activities.MainActivity;
import net.alrivan.mp3player.adapter.MainPagerAdapter;
import net.alrivan.mp3player.listener.Refreshable;
import net.alrivan.mp3player.listener.SelectionListener;
import net.alrivan.mp3player.model.EvenChangeTab;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressWarnings("ALL")
public class ContentsFragment extends Fragment implements TabLayout.OnTabSelectedListener {

    /**
     * Package-visible so PageChangeListener can move the tab indicator.
     */
    TabLayout tabLayout;
    private ViewPager viewPager;
    private MainPagerAdapter pagerAdapter;
    private SongsFragment tracksFragment;
    private View rootView;
    private AlbumsFragment albumFragment;
    private ArtistsFragment artistsFragment;
    private FolderListFragment folderFragment;
    private SelectionListener callback;

    protected void setupTabs() {

        tabLayout = (TabLayout) rootView.findViewById(R.id.tabMenu);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpage);

        // The adapter must exist before setupWithViewPager, which builds the tabs from the pager's
        // pages and titles.
        setupPager();
        tabLayout.setOnTabSelectedListener(this);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.setOnPageChangeListener(new PageChangeListener(this));

        // Shows index 1, the TRACKS page.
        selectPage(1);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
       EventBus.getDefault().register(this);


    }

    public void selectPage(int page) {
        viewPager.setCurrentItem(1);

    }

    public void setupPager() {

        tracksFragment = new SongsFragment();
        albumFragment = new AlbumsFragment();
        artistsFragment = new ArtistsFragment();
        folderFragment = new FolderListFragment();
        pagerAdapter = new MainPagerAdapter(((MainActivity) getActivity()).getSupportFragmentManager());


        // Insertion order fixes the page and tab indices: 0 PLAYLIST, 1 TRACKS, 2 ALBUM, 3
        // ARTISTS, 4 FOLDER.
        pagerAdapter.addFragment(new PlaylistsFragment(), "PLAYLIST");
        pagerAdapter.addFragment(tracksFragment, "TRACKS");
        pagerAdapter.addFragment(albumFragment, "ALBUM");
        pagerAdapter.addFragment(artistsFragment, "ARTISTS");
        pagerAdapter.addFragment(folderFragment, "FOLDER");
        // With five pages, a limit of 5 keeps every other page around instead of releasing it when
        // it goes off screen.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(pagerAdapter);

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public void refreshTracks() {

        if (tracksFragment != null) {
            // Needs the tracks page to have passed onViewCreated, where its songsAdapter is set.
            tracksFragment.songsAdapter.notifyDataSetChanged();


        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Pairs with the register in onCreate, so the bus stops delivering events to this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frm_contents, container, false);
        setupTabs();
        return rootView;
    }

   @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        ((Refreshable)context).refresh();
        // The host must implement Refreshable and SelectionListener, or these casts throw
        // ClassCastException.
        callback = (SelectionListener) context;

   }

    @Subscribe
    public void onEven(EvenChangeTab tab) {

        // A null event string makes this switch throw NullPointerException; unknown strings fall
        // to default and do nothing.
        switch (tab.getEvent()) {
            case "SONG_FRAGMENT": {
                selectPage(1);
            }

            break;

            case "PLALIST_FRAGMENT": {

                // Resets the tracks page's adapter and asks the host to hide through
                // refreshPlaylist, then returns to the tracks page.
                tracksFragment.resetAdapter();
                tracksFragment.refreshPlaylist();
                selectPage(1);
                Log.i("MAIN", "DONE");
                break;
            }

            default:
                break;
        }
    }

}
