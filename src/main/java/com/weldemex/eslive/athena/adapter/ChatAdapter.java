/*
 * Holds chat messages in arrival order and binds each to a row showing the sender's name and text.
 * insert appends and notifies only the new last position, so the list grows at its end without
 * rebinding existing rows. onCreateViewHolder inflates one row layout per holder, and
 * onBindViewHolder fills it from the list by position.
 */
package com.weldemex.eslive.athena.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.eslive.R;
import com.weldemex.eslive.athena.entity.IMChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat rows: the sender's name and the text.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private final List<IMChatMessage> mMessages = new ArrayList<>();

    public ChatAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void insert(IMChatMessage message) {
        mMessages.add(message);
        // Position is size minus one after the add: the third message lands at 2. The add must
        // come first so getItemCount already counts the new row when the view asks for it.
        notifyItemInserted(mMessages.size() - 1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.athena_item_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        IMChatMessage message = mMessages.get(position);
        holder.name.setText(message.getName());
        holder.text.setText(message.getText());
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView text;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_chat_name);
            text = view.findViewById(R.id.tv_chat_text);
        }
    }
}
