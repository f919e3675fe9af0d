/*
 * Binds saved history records to rows in a RecyclerView. Each row shows the dialled number, the
 * time and a message count, plus an optional nickname. Taps on a row's check, close, edit and call
 * icons do no work in the adapter. They are passed, with the data read from the record at that
 * position, to three callback objects supplied by the host. A static helper reports whether every
 * listed runtime permission has been granted.
 */
package com.renbevio.message_to_unknownnumber.adapter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevio.message_to_unknownnumber.R;
import com.renbevio.message_to_unknownnumber.database.HistoryModelRoom;
import com.renbevio.message_to_unknownnumber.interfaces.NickNameInterface;
import com.renbevio.message_to_unknownnumber.interfaces.OnClickResendMessage;
import com.renbevio.message_to_unknownnumber.interfaces.PhoneCallInterface;

import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.ViewHolder> {
    int PERMISSION_ALL = 1;
    /**
     * Contacts and phone-call permissions, held in a form that hasPermissions accepts as its
     * varargs.
     */
    String[] PERMISSIONS = {
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.CALL_PHONE
    };

    private Context context;
    /**
     * Rows are read by index both when bound and when clicked. The host must notify the adapter
     * after changing this list so the displayed rows and the indexes stay in step.
     */
    private List<HistoryModelRoom> gettingListOfUsers;
    private OnClickResendMessage onClickResendMessage;
    private NickNameInterface nickNameInterface;
    private PhoneCallInterface phoneCallInterface;

    public UserListAdapter(Context context,
                           List<HistoryModelRoom> gettingListOfUsers,
                           OnClickResendMessage onClickResendMessage,
                           NickNameInterface nickNameInterface,
                           PhoneCallInterface phoneCallInterface) {
        this.context = context;
        this.gettingListOfUsers = gettingListOfUsers;
        this.onClickResendMessage = onClickResendMessage;
        this.nickNameInterface = nickNameInterface;
        this.phoneCallInterface = phoneCallInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_list_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserListAdapter.ViewHolder holder, int position) {
        // The stored country code is placed directly before the number with nothing added between.
        // For example, "1" and "5550100" display as "15550100".
        holder.txtUserNumber.setText(gettingListOfUsers.get(position).getCountryCode() + gettingListOfUsers.get(position).getPhoneNumber());
        holder.txtMessageTime.setText(gettingListOfUsers.get(position).getTime());
        // A frequency of 3 displays as "(3)".
        holder.txtMsgFreq.setText("(" + gettingListOfUsers.get(position).getMsgFrequency() + ")");

        // Each lambda captures the position given to this bind. A click reads whichever record
        // sits at that index at the time of the click.
        holder.imgCheck.setOnClickListener(view -> {

            // The check and close icons send the same number, title, message and country code.
            // They differ only in this flag: false for check and true for close. The
            // OnClickResendMessage implementation decides what the flag means.
            onClickResendMessage.onClick(gettingListOfUsers.get(position).getPhoneNumber(), gettingListOfUsers.get(position).getSpoilerTitle(),
                    gettingListOfUsers.get(position).getUserMessage(),
                    false , gettingListOfUsers.get(position).getCountryCode());});

        holder.imgClose.setOnClickListener(view -> {

            onClickResendMessage.onClick(gettingListOfUsers.get(position).getPhoneNumber(), gettingListOfUsers.get(position).getSpoilerTitle(),
                    gettingListOfUsers.get(position).getUserMessage(),
                    true , gettingListOfUsers.get(position).getCountryCode());
        });

        // TextUtils.isEmpty treats null and "" alike, so both take the clearing branch.
        if (!TextUtils.isEmpty(gettingListOfUsers.get(position).getNickName())) {
            holder.edtNickName.setText(gettingListOfUsers.get(position).getNickName());
        } else {
            // A recycled row may still show another number's nickname.
            holder.edtNickName.setText("");
        }

        // Nickname is edited through imgEdit, not directly in the field
        holder.edtNickName.setFocusable(false);
        holder.edtNickName.setFocusableInTouchMode(false);
        holder.edtNickName.setClickable(false);

        // The host receives the current nickname (possibly null or empty), the number from
        // getCompletePhoneNumber and the row position, so it can update that one row afterwards.
        holder.imgEdit.setOnClickListener(view -> nickNameInterface.getData(gettingListOfUsers.get(position).getNickName(), gettingListOfUsers.get(position).getCompletePhoneNumber(), position));

        holder.imgCall.setOnClickListener(view -> {
            // Calling uses the complete number, not the code and number shown in the row.
            phoneCallInterface.callClick(gettingListOfUsers.get(position).getCompletePhoneNumber());
        });
    }

    @Override
    public int getItemCount() {
        return gettingListOfUsers.size();
    }

    /**
     * Looks up each child view once per inflated row, so rebinding only sets values and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtUserNumber;
        private TextView txtMessageTime;
        private TextView txtMsgFreq;

        private ImageView imgCheck;
        private ImageView imgClose;

        private EditText edtNickName;
        private ImageView imgCall;
        private ImageView imgEdit;

        public ViewHolder(View itemView) {
            super(itemView);

            txtUserNumber = itemView.findViewById(R.id.txtUserNumber);
            txtMessageTime = itemView.findViewById(R.id.txtMessageTime);
            txtMsgFreq = itemView.findViewById(R.id.txtMsgFreq);

            imgCheck = itemView.findViewById(R.id.imgCheck);
            imgClose = itemView.findViewById(R.id.imgClose);

            edtNickName = itemView.findViewById(R.id.edtNickName);

            imgCall = itemView.findViewById(R.id.imgCall);
            imgEdit = itemView.findViewById(R.id.imgEdit);
        }
    }

    /**
     * Stops at the first permission that is not granted. For example, with READ_CONTACTS granted
     * and CALL_PHONE denied the result is false. It returns true without checking anything below
     * Android M, when context or permissions is null, or when no permissions are given.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
