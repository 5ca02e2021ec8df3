/*
 * Lists Note titles as clickable rows. Notes with displayType OFFER are tinted with the accent
 * color and report a click that carries no note. The list belongs to the caller and is shared with
 * the base class, so setNotes changes it in place.
 */
package com.evrovex.ui.conversation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrovex.R;
import com.evrovex.api.model.Note;
import com.evrovex.ui.common.BaseRecyclerViewAdapter;

import java.util.List;

public class ChatNoteRecyclerViewAdapter extends BaseRecyclerViewAdapter {
    private Context context;
    /**
     * The same list instance given to the base class, so both see each change.
     */
    List<Note> notes;
    OnNoteClickListener listener;

    public ChatNoteRecyclerViewAdapter(Context context, List<Note> notes, OnNoteClickListener listener) {
        super(notes);
        this.context = context;
        this.notes = notes;
        this.listener = listener;
    }

    /**
     * Replaces the shown notes. The list given to the constructor is changed in place.
     */
    public void setNotes(List<Note> newNotes) {
        // Clearing and refilling keeps the base class's list instance, and notifyDataSetChanged
        // then redraws every row.
        notes.clear();
        notes.addAll(newNotes);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.item_chat_note, parent, false);

        return new NoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        final NoteViewHolder viewHolder = (NoteViewHolder) holder;
        viewHolder.noteTv.setText(notes.get(pos).title);
        // Both branches set a color, because a recycled holder may still carry the accent tint
        // from an offer note.
        if (notes.get(pos).displayType == Note.DisplayType.OFFER) {
            viewHolder.noteTv.setTextColor(ContextCompat.getColor(context.getApplicationContext(), R.color.accent));
        } else {
            viewHolder.noteTv.setTextColor(viewHolder.defaultNoteColors);
        }

        // The handler captures pos when the row is bound. With no listener, clicks do nothing.
        viewHolder.noteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (notes.get(pos).displayType == Note.DisplayType.OFFER) {
                        notes.get(pos);
                        listener.onOfferNoteClick();
                    } else {
                        listener.onNoteClick(notes.get(pos));
                    }
                }
            }
        });
    }

    public class NoteViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;

        @BindView(R.id.note)
        TextView noteTv;

        /**
         * Read once from the fresh layout, before any bind has tinted it, so non-offer rows can be
         * reset to it.
         */
        final ColorStateList defaultNoteColors;

        public NoteViewHolder(View view) {
            super(view);
            rootView = view;
            ButterKnife.bind(this, rootView);
            defaultNoteColors = noteTv.getTextColors();
        }
    }
}
