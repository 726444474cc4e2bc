/*
 * Full-screen photo pager for one gallery. A ViewPager shows one PhotoViewerFragment per entry of
 * the gallery's file array, with each title and caption taken from parallel arrays, and menus let
 * the user share the current photo or set it as wallpaper. Caption visibility is a single
 * activity-wide flag that is saved across recreation and pushed into fragments through the adapter
 * and its weak-reference map. Setting a wallpaper first checks the storage permission, then either
 * streams the asset straight to WallpaperManager or exports a copy, registers it with the
 * MediaStore and hands it to a chooser. A receiver for wallpaper-changed broadcasts shows a
 * success toast while a direct change from this screen is pending.
 */
package com.mivorio.dev719805.app773622;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery140987_Content
        extends MivorioActivity
        implements ViewPager.OnPageChangeListener {

    private static MivorioActivity.ActivityHelper activityHelper = new MivorioActivity.ActivityHelper();

    /**
     * Builds page fragments from resource arrays and keeps track of the fragment currently used
     * for each position, so caption changes can reach it.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Maps each position to a weak reference to the fragment last used for it, so the map
         * never keeps a destroyed fragment alive. destroyItem only clears the reference and keeps
         * the key, so get() on an entry may return null.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);

            WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
            if (fragmentRef != null) {
                fragmentRef.clear();
            }
        }

        /**
         * Reads the file array on each call, and its length alone sets the page count.
         */
        @Override public final int getCount() {
            return Gallery140987_Content.this.getResources()
                    .getStringArray(R.array.Gallery140987_photo_files)
                    .length;
        }

        /**
         * Indexes files, titles and captions by the same position, so the title and caption arrays
         * need at least as many entries as the file array. Returns null only when the resources or
         * an array are null. The captionsShown and adManager values in effect at this moment are
         * passed to the new fragment.
         */
        @Override public final Fragment getItem(int nPosition) {
            PhotoViewerFragment f = null;

            Resources resources = Gallery140987_Content.this.getResources();
            if (resources != null) {
                String[] sFiles = resources.getStringArray(R.array.Gallery140987_photo_files);
                String[] sTitles = resources.getStringArray(R.array.Gallery140987_photo_titles);
                String[] sCaption = resources.getStringArray(R.array.Gallery140987_photo_captions);

                if (sFiles != null && sTitles != null && sCaption != null) {
                    f = PhotoViewerFragment.newInstance("Gallery140987/gallery_773622_719805_140987/" + sFiles[nPosition],
                            sTitles[nPosition], sCaption[nPosition],
                            Gallery140987_Content.this.captionsShown, Gallery140987_Content.this.adManager);
                }
            }

            return f;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // FragmentStatePagerAdapter returns the fragment it already holds for this position or
            // calls getItem to make one, so the map entry below points at the fragment the pager
            // is actually using.
            Object object = super.instantiateItem(container, position);

            if (object != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) object;

                WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
                if (fragmentRef != null) {
                    fragmentRef.clear();
                }

                fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
            }

            return object;
        }
    }

    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager viewPager;
    int currentPosition = -1;

    /**
     * Set to 2 by checkPermissionThenSetWallpaper and matched by case 2 in
     * onRequestPermissionsResult, so the two values must stay equal.
     */
    private int permissionRequestCode;

    /**
     * When true, onCreate jumps to the page given by the "index_position" extra.
     */
    private boolean useIntentPosition = true;

    /**
     * Read once when the activity is constructed. It gates the wallpaper menu entries and
     * setAsWallpaper.
     */
    private boolean wallpaperAllowed = !FeatureFlags.isWallpaperDisabled();
    private boolean shareAllowed = true;
    private boolean captionsByDefault = false;

    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Set just before a direct WallpaperManager.setStream call, and cleared on failure or by
     * WallpaperSetReceiver. The chooser path does not set it, so only a direct set leads to the
     * success toast.
     */
    private boolean wallpaperPending = false;
    private boolean captionsShown = captionsByDefault; // Default value based on app config.

    /**
     * Maps a page index to its asset path under the gallery folder. For example, index 0 with file
     * entry "a.jpg" gives "Gallery140987/gallery_773622_719805_140987/a.jpg", while an
     * out-of-range index gives the empty string, which callers test for.
     */
    private String getPhotoPath(int index) {
        String[] photoFiles = getResources().getStringArray(R.array.Gallery140987_photo_files);
        if (index >= 0 && index < photoFiles.length && photoFiles[index] != "") {
            return "Gallery140987/gallery_773622_719805_140987/" + photoFiles[index];
        } else {
            return "";
        }
    }

    private Uri exportPhoto(int index, boolean forWallpaper) {
        File file = null;
        Uri result = null;

        String photoPath = getPhotoPath(index);
        if (photoPath != "") {
            Uri srcAsset = Uri.parse(photoPath);
            if (srcAsset != null) {
                String lastPathSegment = srcAsset.getLastPathSegment();

                String baseFilename = lastPathSegment;
                // The extension keeps its dot, so "sunset.png" gives ".png".
                String ext = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));

                if (forWallpaper) {
                    // A wallpaper copy is always saved under the name "wallpaper".
                    baseFilename = "wallpaper";
                    if (lastPathSegment == null || "".equals(lastPathSegment)) {
                        ext = ".jpg";
                    } else {
                        ext = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
                    }
                } else if (lastPathSegment == null || "".equals(lastPathSegment)) {
                    baseFilename = "image";
                    ext = ".jpg";
                }

                File destinationFolder = null;
                // API 8 added getExternalStoragePublicDirectory. Older versions build the same
                // Pictures path from the storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    destinationFolder = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), File.separator + "Rainbow Dash Art");
                } else {
                    //noinspection deprecation
                    destinationFolder = new File(Environment.getExternalStorageDirectory()
                            + File.separator + "Pictures" + File.separator + "Rainbow Dash Art");
                }

                // A folder that cannot be created shows up later as an IOException from the copy,
                // which is caught and logged.
                if (!destinationFolder.exists()) {
                    destinationFolder.mkdirs();
                }

                String destPath = "";
                if (destinationFolder != null) {
                    destPath = destinationFolder.getAbsolutePath();

                    if (destPath != null) {
                        destPath = uniqueFilePath(destPath, baseFilename, ext);
                    }
                }

                if (destPath != null) {
                    // The Uri is assigned before the copy, so it is returned even if the copy
                    // fails. setAsWallpaper checks file.exists() before adding a MediaStore row.
                    result = Uri.parse(destPath);
                    if (result != null) {
                        file = new File(result.getPath());
                    }
                }

                if (file != null) {
                    try {
                        // AssetManager.openFd works only for assets stored uncompressed in the
                        // package. A compressed asset throws an IOException here, which is logged,
                        // and the scan broadcast is then not sent.
                        copyAssetToFile(getResources().getAssets().openFd(photoPath), file);

                        // The scan runs asynchronously, so setAsWallpaper also inserts a
                        // MediaStore row itself when its query finds none.
                        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result);
                        sendBroadcast(scanFileIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return result;
    }

    // Returns a "file://" path in the directory that doesn't clash with an existing file,
    // appending a counter to the base name when needed.
    private static String uniqueFilePath(String directory, String baseFilename, String ext) {
        String fileName = baseFilename + ext;
        File file = new File(directory, fileName);
        int counter = 0;
        // Worked example: with base "wallpaper", ext ".jpg", and wallpaper.jpg and wallpaper1.jpg
        // present, the loop tries wallpaper1.jpg, then wallpaper2.jpg, which is free, so the
        // result ends in /wallpaper2.jpg.
        while (file.exists()) {
            counter++;
            fileName = baseFilename + counter + ext;
            file = new File(directory, fileName);
        }
        return "file://" + directory + File.separator + fileName;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Nothing to do for this callback.
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Keep the captions of the current and the next page in sync.
        updateFragmentCaptions(position, captionsShown, false);
        // position is the page on the left of the drag, so updating it and position + 1 covers
        // both visible pages. An index past the last page is ignored by updateFragmentCaptions.
        updateFragmentCaptions(position + 1, captionsShown, false);
    }

    @Override
    public final void onPageSelected(int position) {
        viewPager.activeView = null;
        updateFragmentCaptions(position, captionsShown, false);
    }

    /**
     * Ignores out-of-range positions. Going through instantiateItem reuses the fragment the
     * adapter already holds for that position and refreshes its entry in fragmentRefs.
     */
    private void updateFragmentCaptions(int position, boolean captionsShown, boolean animate) {
        if (position >= 0 && position < pagerAdapter.getCount()) {
            PhotoViewerFragment f =
                    (PhotoViewerFragment) pagerAdapter.instantiateItem(viewPager, position);

            if (f != null) {
                f.setCaptionsShown(captionsShown, animate);
            }
        }
    }

    /**
     * Streams the asset in 8 KB chunks until read returns -1, then closes both streams in finally.
     * Errors are logged and rethrown, so the caller's catch decides what happens next.
     */
    private static void copyAssetToFile(AssetFileDescriptor afd, File destination)
            throws IOException {
        InputStream srcStream = null;
        OutputStream destStream = null;
        try {
            byte[] buffer = new byte[8192];
            int length;
            srcStream = new BufferedInputStream(afd.createInputStream());
            destStream = new BufferedOutputStream(new FileOutputStream(destination));
            while ((length = srcStream.read(buffer)) != -1) {
                destStream.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (srcStream != null) {
                    srcStream.close();
                }
                if (destStream != null) {
                    destStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getScreenName() {
        return ("Photo");
    }

    @Override
    protected final String getActivityTitle() {
        return (getString(R.string.Gallery140987_activity_title));
    }

    @Override
    protected final boolean isDrawerEnabled() {
        return (true);
    }

    @Override
    protected final boolean isPromoEnabled() {
        return (Gallery140987_Content.activityHelper.isEnabled(this, "none"));
    }

    /**
     * Returns null when sharing is off or the position has no photo. Otherwise it returns a
     * chooser around an ACTION_SEND whose stream is a content Uri on the app's FileAssetProvider
     * authority followed by the asset path. The MIME type is image/jpeg for every file.
     */
    private Intent createShareIntent(int position) {
        Intent shareIntent = null;
        if (shareAllowed) {
            // This just shares whatever the viewer is displaying
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");

            String photoPath = getPhotoPath(position);
            if (photoPath != "") {
                Uri imageUri = Uri.parse("content://com.mivorio.dev719805.app773622.provider.FileAssetProvider/" + photoPath);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            } else {
                shareIntent = null;
            }
        }

        if (shareIntent != null) {
            shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
        }

        return shareIntent;
    }

    @Override
    protected final void setupLayout() {
        setContentView(R.layout.photo_main);
    }

    /**
     * There are three outcomes. If the permission is held, the current page's wallpaper is set at
     * once. If the system advises a rationale, a dialog appears whose OK button requests the
     * permission, while Cancel only dismisses it. Otherwise the permission is requested directly.
     * Requests finish in onRequestPermissionsResult.
     */
    private void checkPermissionThenSetWallpaper() {
        permissionRequestCode = 2;

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String rationale = getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Gallery140987_Content.this,
                                        new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                        permissionRequestCode);
                                break;
                        }
                    }
                };

                (new AlertDialog.Builder(this)).setMessage(rationale).setPositiveButton(android.R.string.ok, dialogClickListener).setNegativeButton(android.R.string.cancel, dialogClickListener).create().show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode);
            }
        } else {
            setAsWallpaper(viewPager.getCurrentItem());
        }
    }

    /**
     * Does nothing unless wallpaperAllowed is true. Below API 9, and only when
     * WallpaperFallback.useChooser() is false, the asset is streamed straight into
     * WallpaperManager. Otherwise a copy is exported and offered through an ACTION_ATTACH_DATA
     * chooser, so the user picks the app that sets it.
     */
    private void setAsWallpaper(int index) {
        if (wallpaperAllowed) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperFallback.useChooser()) {
                String photoPath = getPhotoPath(index);
                if (photoPath != "") {
                    try {
                        // Set before setStream so the WALLPAPER_CHANGED broadcast that follows
                        // finds it true. The catch resets it, so a later unrelated change does not
                        // produce a toast.
                        wallpaperPending = true;
                        InputStream is = getResources().getAssets().open(photoPath);
                        WallpaperManager.getInstance(Gallery140987_Content.this).setStream(is);
                        is.close();
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                String photoPath = getPhotoPath(index);
                if (photoPath != "") {
                    Uri destinationUri = null;
                    // Save a local copy of the photo to hand over to the system.
                    Uri wallpaperUri = exportPhoto(index, wallpaperAllowed);

                    File file = new File(wallpaperUri.getPath());
                    String absolutePath = file.getAbsolutePath();
                    // Obtain the content Uri that the system is expecting
                    Cursor cursor =
                            getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    new String[] { MediaStore.Images.Media._ID },
                                    MediaStore.Images.Media.DATA + "=? ", new String[] { absolutePath },
                                    null);
                    // The query matches the DATA column against the exported file's absolute path,
                    // and a hit gives a Uri ending in the row id, such as .../images/media/42.
                    if (cursor != null && cursor.moveToFirst()) {
                        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                        destinationUri =
                                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        String.valueOf(id));
                    } else if (file.exists()) {
                        // Not in the MediaStore yet, so add it
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, absolutePath);
                        destinationUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    // The cursor is closed on both branches, after its id has been read.
                    if (cursor != null) {
                        cursor.close();
                    }

                    // A null Uri, which results when the file is neither in the MediaStore nor on
                    // disk, ends the attempt without any message.
                    if (destinationUri != null) {
                        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                        intent.setDataAndType(destinationUri, "image/*");
                        intent.putExtra("mimeType", "image/*");
                        // The grant flags let the chosen app read and write the MediaStore row.
                        // FLAG_ACTIVITY_NEW_TASK is set on the chooser itself.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        Intent chooserIntent =
                                Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        try {
                            this.startActivity(chooserIntent);
                        } catch (ActivityNotFoundException exc) {
                            // If no app can take the image, WallpaperFallback gets the first
                            // chance. Only if it cannot handle the case is the asset streamed
                            // directly, with the same pending flag and failure toast as the
                            // early-API path.
                            if (WallpaperFallback.canHandle()) {
                                WallpaperFallback.handle(this);
                            } else {
                                try {
                                    try {
                                        wallpaperPending = true;
                                        InputStream is = getResources().getAssets().open(photoPath);
                                        WallpaperManager.getInstance(Gallery140987_Content.this).setStream(is);
                                        is.close();
                                    } catch (IOException e) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
                                                .show();
                                    }
                                } catch (NullPointerException e) {
                                    // Ignore a missing file.
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Group ids match the ones used in onCreateContextMenu: 1 is the wallpaper item and 3 the
     * share item. Group 2 has no item and is consumed without action, and any other group goes to
     * the superclass.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean retVal = true;
        final int position = viewPager.getCurrentItem();
        if (position != -1) {
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperAllowed) {
                        // Do save as wallpaper
                        checkPermissionThenSetWallpaper();
                    }
                    break;
                case 2:
                    break;
                case 3:
                    if (shareAllowed) {
                        Intent shareIntent = createShareIntent(position);
                        if (shareIntent != null)
                        {
                            startActivity(shareIntent);
                        }
                    }
                    break;
                default:
                    retVal = super.onContextItemSelected(item);
                    break;
            }
        } else {
            retVal = super.onContextItemSelected(item);
        }
        return (retVal);
    }
    private AdManager adManager = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initActivity();

        if (savedInstanceState != null) {
            captionsShown = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            captionsShown = captionsByDefault;
        }

        // adManager is created before the adapter is attached, so fragments built by getItem
        // receive this manager.
        adManager = AdManager.getInstance(this);
        // The receiver is registered here and unregistered in onDestroy, and the two calls must
        // stay paired.
        IntentFilter wallpaperIntentFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        registerReceiver(wallpaperReceiver, wallpaperIntentFilter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.pager);
        // Converts 16 dp to pixels for the current density, giving 32 px at density 2.0.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

        if (useIntentPosition) {
            Bundle extras = getIntent().getExtras();
            int index = -1;
            if (extras != null) {
                // -1 means no position was passed, so the pager stays on its first page. A valid
                // index jumps there without a scroll animation.
                index = extras.getInt("index_position", -1);
            }
            if (index != -1) {
                this.viewPager.setCurrentItem(index, false);
            }
        }

        AdBanner.showBanner(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        menu.setHeaderTitle(R.string.photo_context_menu_title);

        // The group ids used here are what onContextItemSelected switches on.
        if (wallpaperAllowed) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareAllowed) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            // With captionsByDefault at its initial false, the inflated captions item is removed.
            // The wallpaper item is removed when wallpaperAllowed is false.
            if (!captionsByDefault) {
                menu.removeItem(R.id.captions);
            }
            if (!wallpaperAllowed) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (shareAllowed) {
            // The share action is added in code rather than inflated, and only when shareAllowed
            // is true. It uses R.id.share so onOptionsItemSelected can route it.
            MenuItem item = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (item != null) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                item.setIcon(R.drawable.ic_share_black_24dp);
            }
        }

        return (super.onCreateOptionsMenu(menu));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        switch (item.getItemId()) {
            case R.id.set_as_wallpaper:
                checkPermissionThenSetWallpaper();
                break;
            case R.id.captions:
                {
                    // Toggle the captions on the current page and on every other
                    // fragment that is still alive.
                    captionsShown = !captionsShown;
                    // The visible page animates its change, while other live fragments found
                    // through fragmentRefs switch instantly. References cleared by destroyItem
                    // return null and are skipped, and pages without a fragment read the new
                    // captionsShown when getItem builds them.
                    int current = this.viewPager.getCurrentItem();
                    updateFragmentCaptions(current, captionsShown, true);

                    for (int i = 0; i < pagerAdapter.getCount(); i++) {
                        PhotoViewerFragment f = null;
                        WeakReference<Fragment> fragmentRef = pagerAdapter.fragmentRefs.get(i);
                        if (fragmentRef != null) {
                            f = (PhotoViewerFragment) fragmentRef.get();
                        }

                        if (i != current && f != null) {
                            f.setCaptionsShown(captionsShown, false);
                        }
                    }
                }
                break;
            case R.id.share:
                startActivity(createShareIntent(this.viewPager.getCurrentItem()));
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }
        return (retVal);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 2:
                {
                    // A denied or cancelled request leaves grantResults empty or not granted, so
                    // nothing happens. The wallpaper comes from the page that is current when the
                    // result arrives.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        setAsWallpaper(this.viewPager.getCurrentItem());
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Uses the same key and the same true default as onCreate.
            captionsShown = savedInstanceState.getBoolean("CaptionState", true);
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (outState != null) {
            // The "CaptionState" key is read back by onCreate and onRestoreInstanceState.
            outState.putBoolean("CaptionState", captionsShown);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public final int getThemeResId() {
        // Swaps each unpinned detail theme for its pinned counterpart and returns any other theme
        // unchanged.
        int results = super.getThemeResId();
        if (results == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            results = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (results == R.style.DetailOverrides_UnpinnedNoImage) {
            results = R.style.DetailOverrides_PinnedNoImage;
        }

        return results;
    }

    /**
     * Defined as an inner class so it can read and clear the activity's wallpaperPending flag.
     */
    private final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Shows a toast only while a direct set from this screen is pending, then clears the
            // flag so later broadcasts are silent.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG)
                        .show();
                wallpaperPending = false;
            }
        }
    }
}
