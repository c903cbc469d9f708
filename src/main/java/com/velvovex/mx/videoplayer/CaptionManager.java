/*
 * Finds and parses a subtitle file for a video. getCaptionByName drops the video's last extension,
 * then asks the media content provider for files named with that base plus one of seven subtitle
 * suffixes. It takes the first usable match and hands it to the parser picked by suffix. A single
 * instance is built lazily through factory.
 */
package com.velvovex.mx.videoplayer;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CaptionManager
{

    public static final Lazy<CaptionManager> factory = new Lazy<>(new CaptionManagerFactory());

    /**
     * Each suffix appears only in all-lower and all-upper form; one LIKE argument is built per
     * entry, so this array sets the number of placeholders in the query.
     */
    private static final String[] SUBTITLE_EXTENSIONS = new String[]
    {
        ".ass",
        ".ASS",
        ".scc",
        ".SCC",
        ".srt",
        ".SRT",
        ".stl",
        ".STL",
        ".ttml",
        ".TTML",
        ".smi",
        ".SMI",
        ".vtt",
        ".VTT"
    };

    private Context context;

    public CaptionManager(Context context)
    {
        this.context = context;
    }

    final void init()
    {
    }

    private List<FileHandle> findCaptionFiles(String subtitleFileName) {
        List<FileHandle> contents = new ArrayList<FileHandle>();
        Uri uri = Uri.parse("content://media/external/file");
        ContentResolver resolver = context.getContentResolver();

        // Builds "( _data like ? or _data like ? ... )" with one placeholder per suffix, fourteen
        // in all.
        StringBuffer whereClause = new StringBuffer("(");
        String[] whereArgs = new String[SUBTITLE_EXTENSIONS.length];
        for(int i=0; i < SUBTITLE_EXTENSIONS.length; i++){

            if (i == 0){
                whereClause.append(" _data  like "+"?");
            }else{
                whereClause.append(" or  _data  like "+"?");
            }

            // For "movie" this gives "%/movie.srt", so a file of that whole name in any folder
            // matches, but not ".../mymovie.srt". A % or _ in the name acts as a wildcard.
            whereArgs[i] = "%/"+ subtitleFileName + SUBTITLE_EXTENSIONS[i];
        }

        whereClause.append(")");

        // All columns are requested and no sort order is given, so the provider decides which
        // match comes first.
        Cursor query = resolver.query(uri, null, whereClause.toString(), whereArgs, null);
        while (query.moveToNext()) {
            // The _data column holds the file's path on disk.
            String data = query.getString(query.getColumnIndex("_data"));
            File file = new File(data);
            // Rows whose path is missing on disk, is a directory or has zero length are skipped.
            if (file != null && file.length() != 0 && file.exists() && file.isFile()) {
                contents.add(FileHandle.fromFile(file));
            }
        }
        StringUtils.closeQuietly(query);
        return contents;
    }

    private FileHandle findFirstCaptionFile(String subtitleFileName) {
        List<FileHandle> contents = findCaptionFiles(subtitleFileName);
        // Returns null when nothing matched, and parseCaptionFile then returns null too.
        return contents.isEmpty() ? null : contents.get(0);
    }

    /**
     * Picks the parser by suffix, matching only all-lower or all-upper case. Returns null for a
     * null file, an empty path or any other suffix, such as ".Srt".
     */
    private SubtitleParser parseCaptionFile(FileHandle file) throws CaptionParseException, IOException
    {
        SubtitleParser captions = null;
        if (file != null)
        {
            String captionFile = file.getPath();
            if (!TextUtils.isEmpty(captionFile))
            {
                if(captionFile.endsWith(".ass") || captionFile.endsWith(".ASS")){
                    captions = new AssFormat().parse(captionFile, file.getInputStream());
                }
                else if(captionFile.endsWith(".scc") || captionFile.endsWith(".SCC")){
                    captions = new SccFormat().parse(captionFile, file.getInputStream());
                }
                else if(captionFile.endsWith(".srt") || captionFile.endsWith(".SRT")){
                    captions = new SrtFormat().parse(captionFile, file.getInputStream());
                }
                else if(captionFile.endsWith(".stl") || captionFile.endsWith(".STL")){
                    captions = new StlFormat().parse(captionFile, file.getInputStream());
                }
                else if(captionFile.endsWith(".ttml") || captionFile.endsWith(".TTML")){
                    captions = new TtmlFormat().parse(captionFile, file.getInputStream());
                }
                else if(captionFile.endsWith(".smi") || captionFile.endsWith(".SMI")){
                    captions = new SmiFormat().parse(captionFile, file.getInputStream());
                }
                else if(captionFile.endsWith(".vtt") || captionFile.endsWith(".VTT")){
                    captions = new VttFormat().parse(captionFile, file.getInputStream());
                }
            }
        }
        return captions;
    }

    /**
     * Returns null when no file matched, when the suffix is not recognised, or when anything on
     * the way throws; the exception is only logged.
     */
    public SubtitleParser getCaptionByName(String videoName)
    {
        SubtitleParser captions = null;
        // For "clip.part1.mp4" the base becomes "clip.part1"; a name without a dot is used whole.
        if(videoName.contains(".")){
            videoName = videoName.substring(0, videoName.lastIndexOf("."));
        }

        try
        {
            captions = parseCaptionFile(findFirstCaptionFile(videoName));
        }
        catch (Exception e)
        {
            if (captions != null)
            {
                captions.failed = true;
            }
            Logger.d("CaptionManager", "getCaptionByName error: " + e.getMessage());
        }
        return captions;
    }

}
