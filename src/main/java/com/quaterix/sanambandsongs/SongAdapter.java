/*
 * Lists Song entries as rows inflated from song_item, each showing the title, the year and a
 * thumbnail loaded by Picasso. A tap on a row opens the song's video page. SongViewHolder looks up
 * the three views once per inflated row, and onBindViewHolder refills them for whichever position
 * a recycled row takes. The one Context serves both the image loading and the started activity.
 */
package com.quaterix.sanambandsongs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows the very list it is given, so songs added to it later show after notifyDataSetChanged.
 */
public class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongViewHolder> {

    private ArrayList<Song> songs;
    private Context context;

    public SongAdapter(ArrayList<Song> songs, Context context) {
        this.songs = songs;
        this.context = context;
    }

    static class SongViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView title;
        TextView year;

        SongViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            title = itemView.findViewById(R.id.title);
            year = itemView.findViewById(R.id.year);
        }
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only for layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.song_item, parent, false);
        return new SongViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SongViewHolder holder, int position) {
        // Final so the listener can capture it, and the listener is reset on every bind, so a
        // recycled row plays the song now at its position.
        final Song song = songs.get(position);
        holder.title.setText(song.getTitle());
        holder.year.setText(song.getYear());
        // The placeholder shows until the image arrives. Picasso cancels any earlier request for
        // the same ImageView, so an image for a song this row held before does not land here.
        Picasso.with(context).load(song.getThumbnailUrl()).placeholder(android.R.drawable.ic_media_play).into(holder.thumbnail);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent video = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + song.getVideoId()));
                // The adapter may hold the application context, which starts no activity without it.
                video.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(video);
            }
        });
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }
}
