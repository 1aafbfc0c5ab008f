/*
 * Binds a list of audio file paths to rows showing each file's name, uppercase extension,
 * last-modified date and size. Each row's overflow button opens a popup menu whose rename, delete
 * and share actions work on the file at that row's position. Tapping a row passes the position to
 * the host activity when it is a PlayMusicFromDevice. After a rename or delete the adapter does
 * not edit the list itself; it calls the host's Refresh instead.
 */
package com.ElteTra.smartbluetoothmicspeaker.listadpater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ElteTra.smartbluetoothmicspeaker.PlayMusicFromDevice;
import com.ElteTra.smartbluetoothmicspeaker.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MyViewHolder> {



    /**
     * One path per row; the row position indexes this list in every bind and menu action.
     */
    ArrayList<String>audio_file_list;
    /**
     * Overwritten on each bind; the click listeners read the list instead of this field.
     */
    String audio_file_path;

    /**
     * Used to build popups, dialogs and toasts, to start the share chooser, and to call back into
     * PlayMusicFromDevice.
     */
    Context context;

    /**
     * The list is held, not copied; getItemCount and every action read it directly.
     */
    public MusicAdapter(ArrayList<String> audio_file_list, Context context) {
        this.audio_file_list = audio_file_list;
        this.context = context;

    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.musicadpater,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        audio_file_path = audio_file_list.get(position).toString();

        // lastIndexOf gives -1 when there is no slash, so +1 starts at 0 and the whole string is
        // used; "/music/song.mp3" gives "song.mp3".
        int nameStart = audio_file_path.lastIndexOf("/")+1;
        String fileName = audio_file_path.substring(nameStart);
        holder.title.setText(fileName);


        // The same +1 rule applies: "song.mp3" gives "MP3", and a path with no dot is shown whole
        // in uppercase.
        int fileext = audio_file_path.lastIndexOf(".")+1;
        String ext = audio_file_path.substring(fileext).toUpperCase();
        holder.extension.setText(ext);
        File file=new File(audio_file_list.get(position));
        SimpleDateFormat sdf= new SimpleDateFormat("dd-MMM-yyyy");
        // lastModified returns 0 for a missing file, which formats as the epoch date.
        java.util.Date date = new java.util.Date(new File(String.valueOf(file)).lastModified());
        String modifiedDate = String.valueOf(sdf.format(date));
        holder.date.setText(modifiedDate);


        // Integer division truncates to whole kilobytes: 1,536,000 bytes gives 1500, and files
        // under 1024 bytes give 0.
        int filesize = Integer.parseInt(String.valueOf(file.length() / 1024)); //set it to kilobytes


        // Only sizes above 1024 KB switch to MB, with up to two decimals: 1500 / 1024 = 1.4648
        // prints "1.46 MB", while exactly 1024 stays "1024 KB".
        if (filesize > 1024) {
            DecimalFormat df = new DecimalFormat("#0.##");
            Double sizeproceeded=Double.valueOf((filesize*1.0)/1024);
            String fileinmb=df.format(sizeproceeded);
            holder.size.setText(fileinmb + " MB");
        }
        else {
            DecimalFormat df = new DecimalFormat("#0.##");
            // The value is already whole, so this prints a plain integer such as "512 KB".
            String sizeproceeded=df.format(filesize);
            holder.size.setText(sizeproceeded + " KB");

        }

        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The path is read at click time, using the position captured when the row was
                // bound.
                String filepath = audio_file_list.get(position);
                Open_menu(holder,position,filepath);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Only a PlayMusicFromDevice host reacts to a row tap; with any other context the
               // tap does nothing.
               if (context instanceof PlayMusicFromDevice) {
                   ((PlayMusicFromDevice) context).showAds(position);
               }

            }
        });
    }

    private void Open_menu(MyViewHolder holder, final int position,final String audio_file_path) {

        // The menu is anchored to the row's overflow button.
        PopupMenu popupMenu=new PopupMenu(context,holder.more);
        popupMenu.inflate(R.menu.itemmenu);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId())
                {
                    case R.id.rename:

                        Open_Dialog_For_Update(position);

                        break;
                    case R.id.delete:

                        Open_Dialog_For_Dlt(position);

                        break;
                    // Share is the last case, so no break is needed.
                    case R.id.share:
                        Share(audio_file_path);

                }

                // Returning false reports the click as not consumed; the chosen action has already
                // run.
                return false;
            }
        });
        popupMenu.show();
    }

    private void Share(String filepath) {
        // A content URI from the app's FileProvider, readable by the receiving app.
        Uri filetopath=FileProvider.getUriForFile(context, "com.ElteTra.smartbluetoothmicspeaker.provider", new File(filepath));
        // getUriForFile throws IllegalArgumentException if the file lies outside the provider's
        // configured paths.
        Intent shareintent=new Intent(Intent.ACTION_SEND);
        shareintent.setType("audio/*");
        shareintent.putExtra(Intent.EXTRA_SUBJECT, "Share File");
        shareintent.putExtra(Intent.EXTRA_STREAM, filetopath);
        shareintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(shareintent, "share:"));

    }

    /**
     * Asks for confirmation, then deletes the file at this position only when Yes is pressed.
     */
    private void Open_Dialog_For_Dlt(final int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Delete");
        builder.setMessage(context.getString(R.string.areYouSureDelete));
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                File delete = new File(audio_file_list.get(position));
                // The toast and the list refresh happen only if the file was deleted when Yes was
                // pressed.
                if (delete.delete()) {
                    Toast.makeText(context,""+context.getString(R.string.deleted),Toast.LENGTH_SHORT).show();
                    if (context instanceof PlayMusicFromDevice) {
                        ((PlayMusicFromDevice) context).Refresh();

                    }
                }
            }
        });
        // A null listener means No just dismisses the dialog.
        builder.setNegativeButton("No",null);
        builder.show();
    }

    private void Open_Dialog_For_Update(final int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Update?");
        builder.setMessage("Update title!");

        final EditText Title = new EditText(context);

        Title.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

        String filepath = audio_file_list.get(position);
        final File file = new File(filepath);
        String filename = file.getName();
        // The extension is stripped only when the dot is not the first character, so ".hidden"
        // stays whole and "a.b.mp3" becomes "a.b".
        if (filename.indexOf(".") > 0) {
            filename = filename.substring(0, filename.lastIndexOf("."));
        }
        // Captured before the dialog opens and appended again on Update, so the user edits only
        // the base name; "a.b.mp3" gives "mp3".
        final String fileext = filepath.substring(filepath.lastIndexOf(".") + 1);
        Title.setText(filename);
        builder.setView(Title);

        builder.setCancelable(true);
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Surrounding spaces are dropped; an empty input leaves a name made only of the
                // dot and extension.
                String newName = Title.getText().toString().trim();

                // The path is read again at click time rather than reusing the one from dialog
                // setup.
                String filepath = audio_file_list.get(position);
                File file = new File(filepath);
                String parentDir = file.getAbsoluteFile().getParent();
                // The new path is the parent folder plus the trimmed input plus the old extension:
                // "/music/a.mp3" renamed to "b" becomes "/music/b.mp3". A file already there is
                // kept, and the toast is shown only when the rename succeeded.
                String pathnow = parentDir + "/" +newName + "." + fileext;
                if (!new File(pathnow).exists() && file.renameTo(new File(pathnow ))) {
                    Toast.makeText(context,""+context.getString(R.string.nameUpdated),Toast.LENGTH_SHORT).show();
                }
                // Refresh runs whether or not the rename succeeded.
                if (context instanceof PlayMusicFromDevice) {
                    ((PlayMusicFromDevice) context).Refresh();
                }

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                dialogInterface.cancel();

            }
        });

        AlertDialog alert = builder.create();

        alert.show();

        // This is set after show(), once the dialog window exists.
        alert.getWindow().setBackgroundDrawableResource(android.R.color.white);

    }

    @Override
    public int getItemCount() {
        return audio_file_list.size();
    }

    /**
     * Holds a row's views, looked up once when the row is inflated.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title,extension,size,date;
        ImageView imageView,more;

        public MyViewHolder(View itemView) {
            super(itemView);

            title =  itemView.findViewById(R.id.title);
            extension =  itemView.findViewById(R.id.ext);
            size =  itemView.findViewById(R.id.size);
            date =  itemView.findViewById(R.id.date);
            imageView =  itemView.findViewById(R.id.image);
            more =  itemView.findViewById(R.id.menu_btn);


        }
    }
}
