/*
 * Lists the device's music folders in a vertical RecyclerView with a letter side bar for jumping,
 * and opens a folder's songs when it is tapped. onAttach takes the navigator and the selection
 * callback from the host activity. The host must implement Refreshable, FragmentNavigator and
 * SelectionListener, or the casts throw ClassCastException. onCreateView binds the views before
 * setupAdapters because the adapter and click support attach to the RecyclerView found in
 * initViews. FolderItemClickListener reads folders, navigator and folderCallback directly, which
 * is why those fields are package-private.
 */
package net.alrivan.mp3player.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener;

import java.util.ArrayList;

import net.alrivan.mp3player.R;
import net.alrivan.mp3player.adapter.FolderAdapter;
import net.alrivan.mp3player.adapter.SongAdapter;
import net.alrivan.mp3player.listener.FragmentNavigator;
import net.alrivan.mp3player.listener.Refreshable;
import net.alrivan.mp3player.listener.SelectionListener;
import net.alrivan.mp3player.click.ItemClickSupport;
import net.alrivan.mp3player.media.MediaLibrary;
import net.alrivan.mp3player.model.FolderMusicStruct;
import net.alrivan.mp3player.model.SongsMusicStruct;

public class FolderListFragment extends Fragment implements OnQuickSideBarTouchListener {
    private View rootView;
    private FolderAdapter folderAdapter;
    private SongAdapter songsAdapter;
    private QuickSideBarView sideBar;
    private QuickSideBarTipsView sideBarTips;

    private RecyclerView foldersList;
    /**
     * Static, so it holds the layout of the most recently created view of any instance and can be
     * reached without a fragment reference.
     */
    public static RelativeLayout parentLayout;
    /**
     * Set in setupAdapters; the row positions from clicks and from the side bar index into it.
     */
    ArrayList<FolderMusicStruct> folders;
    private ArrayList<SongsMusicStruct> songs;


    FragmentNavigator navigator;
    SelectionListener folderCallback;

    /**
     * Folders are read from MediaLibrary each time the view is created, so coming back to this
     * screen reloads them.
     */
    private void setupAdapters() {
        folderAdapter = new FolderAdapter(getActivity());
        folders = MediaLibrary.getFolders(getActivity());
        folderAdapter.setFolders(folders);
        foldersList.setAdapter(folderAdapter);

        songs = new ArrayList<>();
        songsAdapter = new SongAdapter(getActivity());
        songsAdapter.sortSongs(songs);
        ItemClickSupport itemClickSupport = new ItemClickSupport(foldersList);
        itemClickSupport.setOnItemClickListener(new FolderItemClickListener(this));
        // A null long-click listener leaves long presses on folders unhandled.
        itemClickSupport.setOnItemLongClickListener(null);
    }

    private void initViews() {
        this.foldersList = (RecyclerView) this.rootView.findViewById(R.id.rcv_fragment_folder);
        parentLayout = (RelativeLayout) this.rootView.findViewById(R.id.rll_fragment_folder__parent);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.foldersList.setLayoutManager(mLayoutManager);

        sideBar = (QuickSideBarView) this.rootView.findViewById(R.id.frg_folder__quick_side_bar);
        sideBarTips = (QuickSideBarTipsView) this.rootView.findViewById(R.id.frg_folder__quickSideBarTipsView);
        sideBar.setOnQuickSideBarTouchListener(this);

    }


    @Override
    public void onLetterChanged(String letter, int position, float y) {
        // The tip text follows the touched letter. Only positions other than -1 scroll the list;
        // -1 updates the tip alone.
        sideBarTips.setText(letter, position, y);
        if (position != -1)
            foldersList.getLayoutManager().scrollToPosition(position);

    }

    @Override
    public void onLetterTouching(boolean show) {
        // INVISIBLE rather than GONE keeps the tip view's space in the layout while it is hidden.
        sideBarTips.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((Refreshable) context).refresh();
        // Kept for FolderItemClickListener, which calls showFragment on it.
        navigator = (FragmentNavigator) context;
        ((Refreshable) context).refresh();
        folderCallback = (SelectionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frm_all_folders, container, false);
        initViews();
        setupAdapters();
        return rootView;
    }
}
