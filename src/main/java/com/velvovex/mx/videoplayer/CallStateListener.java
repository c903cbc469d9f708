/*
 * Pauses a PlayController when the phone rings or goes off-hook, and resumes it when the line
 * returns to idle. It resumes only if the controller was playing when the call began. Three flags
 * carry the call across separate state callbacks, and all three are cleared on idle.
 */
package com.velvovex.mx.videoplayer;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.lang.ref.WeakReference;

public class CallStateListener extends  PhoneStateListener {
    /**
     * Held weakly so that a registered telephony listener does not keep the controller alive.
     * Callbacks are ignored before setPlayer runs or after the controller is collected.
     */
    private WeakReference<PlayController> controllerRef;
    private boolean pausedForCall = false;
    private boolean callActive = false;
    private boolean resumeOnIdle = false;


    public void setPlayer(PlayController controller) {
        controllerRef = new WeakReference<>(controller);
    }

    @Override
    public void onCallStateChanged(int state, String
            incomingNumber) {
        if (controllerRef == null || controllerRef.get() == null) return;
        PlayController controller = controllerRef.get();
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                //CALL_STATE_IDLE: 电话通信结束或任一方终止通话、拒绝来电
                if ((pausedForCall || callActive) && resumeOnIdle) {
                    controller.resume();
                }
                pausedForCall = false;
                callActive = false;
                resumeOnIdle = false;
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                //CALL_STATE_RINGING: 来电铃响（来电未接听）
                pausedForCall = true;
                // Sampled before pause(), so it records whether playback was running when the call
                // arrived.
                resumeOnIdle = controller.isPlaying();
                controller.pause();
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                //CALL_STATE_OFFHOOK: 摘机或呼叫被接听
                callActive = !pausedForCall;
                // After a ringing call, callActive is false and the resumeOnIdle value taken while
                // ringing is kept. Only an off-hook state with no ringing first samples it here.
                // Example: ringing while playing sets resumeOnIdle to true and pauses, so
                // re-sampling after that pause could store false.
                if (callActive) {
                    resumeOnIdle = controller.isPlaying();
                }

                controller.pause();
                break;
        }
        super.onCallStateChanged(state, incomingNumber);
    }
}
