/*
 * Describes one detected user action for a session: its type, a label, an optional view id and
 * path tag, the view's on-screen rectangle, and whether the view matched as unique. Once a gesture
 * is attached with setTouchHandler, the timestamp and validity come from that gesture rather than
 * from the base broadcast. The session comes from the base broadcast first and falls back to the
 * gesture. The label is stored either as a String or as a deferred producer that getLabel
 * evaluates the first time it is read.
 */
package com.zennetec.analytics.internal.layers.detection.action.broadcasts;

import android.graphics.Rect;
import android.view.View;

import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.GestureEvent;
import com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.utils.ViewHitTester;

import java.util.List;
import kotlin.jvm.functions.Function0;

public class ActionRecord extends SessionBroadcast {
    private String viewId;
    private ActionType actionType;
    /**
     * Holds either a String or a Function0 whose result is the label; getLabel replaces the
     * producer with its result.
     */
    private Object label;
    private String viewTag;
    private GestureEvent touchHandler;
    private Rect bounds;
    private boolean matched;
    public ActionRecord(ActionType type){
        actionType = type;
    }
    public ActionRecord(ActionType type, String label){
        this.actionType = type;
        this.label = label;
    }

    /**
     * The visible screen rect is taken through getVisibleScreenRect and then rotateRect when the
     * record is built. Only views with an id get viewId and matched filled in; for View.NO_ID they
     * keep their defaults of null and false.
     */
    public ActionRecord(ActionType mActionType,Object mLabel, String pathTag, View view, List<Object> buttonTypes){
        this.actionType = mActionType;
        this.label = mLabel;
        this.viewTag = pathTag;
        this.bounds = ViewHitTester.rotateRect(ViewHitTester.getVisibleScreenRect(view));
        if(view.getId() != View.NO_ID){
            viewId = String.valueOf(view.getId());
            matched = ViewHitTester.isUniqueInRoot(view, buttonTypes);
        }
    }

    public String getViewTag() {
        return viewTag;
    }
    public Rect getBounds() {
        return bounds;
    }
    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }
    public void setActionType(ActionType actionType) {
        this.actionType = actionType;
    }

    public ActionType getActionType() {
        return actionType;
    }

    /**
     * Any label that is neither null nor a String is cast to Function0, so another type throws
     * ClassCastException. The result overwrites the field, so later calls return it directly
     * without running the producer again.
     */
    public String getLabel() {
        if(label == null){
            return null;
        }
        if(label instanceof String){
            return (String) label;
        }
        // The label is computed lazily and cached on first access.
        label = ((Function0) label).invoke();
        return (String) label;
    }

    public void setLabel(String label) {
        this.label = label;
    }


    public String getViewId() {
        return viewId;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }




    public void setTouchHandler(GestureEvent touchHandler) {
        this.touchHandler = touchHandler;
    }

    public boolean isMatched() {
        return matched;
    }
    /**
     * The Boolean is auto-unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setMatched(Boolean matched) {
        this.matched = matched;
    }

    /**
     * Returns the session set on this broadcast when there is one, otherwise the attached
     * gesture's session, and null when neither exists.
     */
    @Override
    public Session getSession() {
        Session session =  super.getSession();
        if(session != null){
            return session;
        }

        if(touchHandler != null){
          return touchHandler.getSession();
        }

        return null;

    }

    /**
     * With a gesture attached, its timestamp replaces the base value entirely.
     */
    @Override
    public long getTimestamp() {
        if(touchHandler == null){
            return super.getTimestamp();
        }
        return touchHandler.getTimestamp();
    }

    /**
     * Validity is delegated wholly to the gesture when one is attached; the base check applies
     * only without one.
     */
    @Override
    public boolean isValid(){
        if(touchHandler != null){
            return touchHandler.isValid();
        }
        return super.isValid();
    }

    public GestureEvent getTouchHandler() {
        return touchHandler;
    }
}
