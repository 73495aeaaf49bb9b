/*
 * Fragment for one week of a word event. It exposes its text views and word arrays as public
 * fields for other code to fill. It can request a week's data from the server and align target
 * words with guessed words inside a sentence. The week index is passed through the fragment
 * arguments.
 */
package archer.client.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import chanphom.bkool.danhbai2015.R;

import app.game.GameSession;
import app.game.OutgoingMessage;
import app.game.Packet;

public class DropwordDetailFragment extends Fragment {
    
    public TextView titleView;
    public TextView guideView;
    
    public TextView targetWordView;
    public TextView totalWordsView;
    public String[] targetWords;
    public String[] guessWords;
    public String sentence;
    public int[] wordIndexes;
    
    private byte weekIndex;
    private boolean[] matched;
    
    /**
     * Stores the week in the arguments Bundle, which onCreate reads back. Without arguments,
     * weekIndex stays 0.
     */
    public static DropwordDetailFragment newInstance(byte weekIndex) {
        DropwordDetailFragment fragment = new DropwordDetailFragment();
        Bundle args = new Bundle();
        args.putByte("weekIndex", weekIndex);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            weekIndex = b.getByte("weekIndex");
        }
    } 
 
    @Override
    public View onCreateView( final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dropword_eventweek, container, false);
        titleView = (TextView) rootView.findViewById(R.id.tv_titleTarget);
        targetWordView = (TextView) rootView.findViewById(R.id.tv_target_word);
        guideView = (TextView) rootView.findViewById(R.id.tv_guideTarget);
        totalWordsView = (TextView) rootView.findViewById(R.id.tv_total_words);
        
        return rootView;
    }
    
    /**
     * Sends the current user's name, then the week byte, as one message of type 0xa1 stamped with
     * the send time. GameSession must already hold a user.
     */
    public final static void requestWeek(byte week) {
        String username = GameSession.getInstance().getUser().getUsername();
        Packet packet = new Packet();
        packet.writeString(username);
        packet.writeByte(week);
        OutgoingMessage message = new OutgoingMessage();
        message.body = packet;
        message.type = (byte) 0xa1;
        message.time = System.currentTimeMillis();
        
        GameSession.getInstance().sendMessage(message);
    }
    
    /**
     * targetWords, guessWords and sentence must be set first. For each target it scans the guesses
     * in order and claims the first one that equals the target, ignoring case, and that no earlier
     * target claimed. Each already-claimed equal guess moves the search start past the current
     * occurrence, so repeated words get successive positions in wordIndexes. Example: with
     * sentence "a b a" and both arrays {"a","a"}, target 0 claims guess 0 at 0, and target 1 skips
     * guess 0, moves start to 1 and claims guess 1 at 4.
     */
    public final void matchWords() {
        int numWords = targetWords.length;
        
        matched = new boolean[guessWords.length];
        wordIndexes = new int[numWords];
        for (int i = 0; i < numWords; i++) {
            String target = targetWords[i];
            
            int start = 0;
            // The entry stays -1 only when there are no guesses to scan.
            wordIndexes[i] = -1;
            for (int j = 0; j < guessWords.length; j++) {
                wordIndexes[i] = sentence.indexOf(target, start);
                
                if (guessWords[j].equalsIgnoreCase(target)) {
                    if (!matched[j]) {
                        matched[j] = true;
                        
                        break;
                    } else {
                        start = wordIndexes[i] + targetWords[i].length();
                    }
                }
            }
        }
    }
}
