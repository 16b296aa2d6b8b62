/*
 * Animates RecyclerView item changes and moves, and tracks every holder's work in three stages per
 * kind. Pending lists hold holders or MoveInfo and ChangeInfo entries queued by the animate calls.
 * Batch lists (movesList, additionsList, changesList) hold one inner ArrayList per batch. Running
 * lists hold holders whose view animation is under way. isRunning is true while any of these
 * eleven lists has entries. endAnimation and endAnimations snap views to their final state (alpha
 * 1, zero translation), report each holder through dispatchAnimationFinished and drop its entries.
 * After that, dispatchFinishedWhenDone acts once nothing is left.
 */
package app.core;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;

public final class RecyclerItemAnimator extends SimpleItemAnimator {
    /**
     * Static, so it is shared by every instance. prepareForAnimation fills it on first use from a
     * new ValueAnimator's interpolator.
     */
    public static TimeInterpolator defaultInterpolator;
    /**
     * Holders whose add animation is in progress. The other running lists, changeAnimations,
     * moveAnimations and removeAnimations, hold holders the same way.
     */
    public ArrayList addAnimations = new ArrayList();
    /**
     * Batches of added holders, one inner list per batch. endAnimation drops a batch once it is
     * empty; changesList and movesList follow the same shape.
     */
    public ArrayList additionsList = new ArrayList();
    public ArrayList changeAnimations = new ArrayList();
    public ArrayList changesList = new ArrayList();
    public ArrayList moveAnimations = new ArrayList();
    public ArrayList movesList = new ArrayList();
    /**
     * Holders queued for an add and not yet started. pendingChanges and pendingMoves hold
     * ChangeInfo and MoveInfo entries; pendingRemovals holds holders.
     */
    public ArrayList pendingAdditions = new ArrayList();
    public ArrayList pendingChanges = new ArrayList();
    public ArrayList pendingMoves = new ArrayList();
    public ArrayList pendingRemovals = new ArrayList();
    public boolean running;
    public ArrayList removeAnimations = new ArrayList();

    /**
     * Iterates from the last index down, so indices stay valid if cancelling leads to entries
     * being removed from this list.
     */
    public static void cancelAnimations(ArrayList holders) {
        for (int index = holders.size() - 1; index >= 0; index--) {
            ((RecyclerView.ViewHolder) holders.get(index)).itemView.animate().cancel();
        }
    }

    /**
     * Starts a cross-fade between two holders, or a plain move when both are the same holder. When
     * newHolder is ignored, its target equals its start position, so no distance is travelled.
     * Both views are reset through prepareForAnimation. The new view is then offset to start where
     * the old one is drawn and made transparent. A ChangeInfo is queued in pendingChanges, and
     * true is returned.
     */
    @Override // SimpleItemAnimator
    public final boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, ItemBoundsSnapshot preInfo, ItemBoundsSnapshot postInfo) {
        int fromLeft = preInfo.left;
        int fromTop = preInfo.top;
        int toTop;
        int toLeft;
        if (newHolder.shouldIgnore()) {
            toLeft = preInfo.left;
            toTop = preInfo.top;
        } else {
            toLeft = postInfo.left;
            toTop = postInfo.top;
        }
        if (oldHolder == newHolder) {
            return animateMoveImpl(oldHolder, fromLeft, fromTop, toLeft, toTop);
        }
        View view = oldHolder.itemView;
        float translationX = view.getTranslationX();
        float translationY = view.getTranslationY();
        float alpha = view.getAlpha();
        // prepareForAnimation ends any earlier animation of this holder, which can reset
        // translation and alpha. The values read just before are put back so the old view does not
        // jump.
        prepareForAnimation(oldHolder);
        view.setTranslationX(translationX);
        view.setTranslationY(translationY);
        view.setAlpha(alpha);
        // Example: old view at left 10 with translationX 5, new layout at left 40. offsetX = (40 -
        // 10) - 5 = 25, so the new view gets translationX -25 and is drawn at 15, the same as the
        // old view's 10 + 5.
        int offsetX = (int) ((toLeft - fromLeft) - translationX);
        int offsetY = (int) ((toTop - fromTop) - translationY);
        prepareForAnimation(newHolder);
        View newView = newHolder.itemView;
        newView.setTranslationX(-offsetX);
        newView.setTranslationY(-offsetY);
        newView.setAlpha(0.0f);
        ArrayList changes = this.pendingChanges;
        ChangeInfo changeInfo = new ChangeInfo();
        changeInfo.oldHolder = oldHolder;
        changeInfo.newHolder = newHolder;
        changeInfo.fromLeft = fromLeft;
        changeInfo.fromTop = fromTop;
        changeInfo.toLeft = toLeft;
        changeInfo.toTop = toTop;
        changes.add(changeInfo);
        return true;
    }

    /**
     * Stops everything queued or running for one holder. Its view animation is cancelled. Each
     * place it appears is then cleared: pending moves, changes, removals and additions, then the
     * batches, then the running lists. Every entry found is reported finished with its view reset.
     * The finished dispatch runs at the end.
     */
    @Override // SimpleItemAnimator
    public final void endAnimation(RecyclerView.ViewHolder holder) {
        ArrayList additions = this.additionsList;
        ArrayList moves = this.movesList;
        ArrayList changes = this.changesList;
        View view = holder.itemView;
        view.animate().cancel();
        ArrayList moveInfos = this.pendingMoves;
        // Iterates downward so removing by index does not skip entries.
        for (int index = moveInfos.size() - 1; index >= 0; index--) {
            if (((MoveInfo) moveInfos.get(index)).holder == holder) {
                view.setTranslationY(0.0f);
                view.setTranslationX(0.0f);
                dispatchAnimationFinished(holder);
                moveInfos.remove(index);
            }
        }
        // A ChangeInfo leaves the list only once both of its holders are cleared. The other holder
        // of a pair stays queued until it is ended too.
        removeFinishedChanges(this.pendingChanges, holder);
        if (this.pendingRemovals.remove(holder)) {
            view.setAlpha(1.0f);
            dispatchAnimationFinished(holder);
        }
        if (this.pendingAdditions.remove(holder)) {
            view.setAlpha(1.0f);
            dispatchAnimationFinished(holder);
        }
        // Emptied batches are dropped so that isRunning() reports only outstanding work.
        for (int index = changes.size() - 1; index >= 0; index--) {
            ArrayList changeList = (ArrayList) changes.get(index);
            removeFinishedChanges(changeList, holder);
            if (changeList.isEmpty()) {
                changes.remove(index);
            }
        }
        for (int index = moves.size() - 1; index >= 0; index--) {
            ArrayList moveList = (ArrayList) moves.get(index);
            int inner = moveList.size() - 1;
            while (inner >= 0) {
                if (((MoveInfo) moveList.get(inner)).holder != holder) {
                    inner--;
                    continue;
                }
                view.setTranslationY(0.0f);
                view.setTranslationX(0.0f);
                dispatchAnimationFinished(holder);
                moveList.remove(inner);
                if (moveList.isEmpty()) {
                    moves.remove(index);
                }
                // Only the first matching MoveInfo in each batch is ended. The break also stops
                // the inner loop from reading a batch that was just dropped from moves.
                break;
            }
        }
        for (int index = additions.size() - 1; index >= 0; index--) {
            ArrayList additionList = (ArrayList) additions.get(index);
            if (additionList.remove(holder)) {
                view.setAlpha(1.0f);
                dispatchAnimationFinished(holder);
                if (additionList.isEmpty()) {
                    additions.remove(index);
                }
            }
        }
        // Running entries only need dropping here, because the view animation was already
        // cancelled at the start.
        this.removeAnimations.remove(holder);
        this.addAnimations.remove(holder);
        this.changeAnimations.remove(holder);
        this.moveAnimations.remove(holder);
        // Runs only once isRunning() reports nothing queued or running.
        dispatchFinishedWhenDone();
    }

    /**
     * Finishes all work at once. Pending moves, removals, additions and changes are resolved
     * first. If isRunning still reports work, the batch lists are emptied, and then view
     * animations in the running lists are cancelled.
     */
    @Override // SimpleItemAnimator
    public final void endAnimations() {
        ArrayList changes = this.changesList;
        ArrayList additions = this.additionsList;
        ArrayList moves = this.movesList;
        ArrayList changeInfos = this.pendingChanges;
        ArrayList addedHolders = this.pendingAdditions;
        ArrayList removedHolders = this.pendingRemovals;
        ArrayList moveInfos = this.pendingMoves;
        for (int index = moveInfos.size() - 1; index >= 0; index--) {
            MoveInfo moveInfo = (MoveInfo) moveInfos.get(index);
            View view = moveInfo.holder.itemView;
            view.setTranslationY(0.0f);
            view.setTranslationX(0.0f);
            dispatchAnimationFinished(moveInfo.holder);
            moveInfos.remove(index);
        }
        for (int index = removedHolders.size() - 1; index >= 0; index--) {
            dispatchAnimationFinished((RecyclerView.ViewHolder) removedHolders.get(index));
            removedHolders.remove(index);
        }
        for (int index = addedHolders.size() - 1; index >= 0; index--) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) addedHolders.get(index);
            holder.itemView.setAlpha(1.0f);
            dispatchAnimationFinished(holder);
            addedHolders.remove(index);
        }
        for (int index = changeInfos.size() - 1; index >= 0; index--) {
            ChangeInfo changeInfo = (ChangeInfo) changeInfos.get(index);
            RecyclerView.ViewHolder oldHolder = changeInfo.oldHolder;
            if (oldHolder != null) {
                endChangeForViewHolder(changeInfo, oldHolder);
            }
            RecyclerView.ViewHolder newHolder = changeInfo.newHolder;
            if (newHolder != null) {
                endChangeForViewHolder(changeInfo, newHolder);
            }
        }
        // endChangeForViewHolder only nulls holder slots and never removes entries, so the pending
        // changes are cleared as a whole here.
        changeInfos.clear();
        // A false isRunning means the batch and running lists are already empty, so the remaining
        // steps would have nothing to do.
        if (!isRunning()) {
            return;
        }
        for (int index = moves.size() - 1; index >= 0; index--) {
            ArrayList moveList = (ArrayList) moves.get(index);
            for (int inner = moveList.size() - 1; inner >= 0; inner--) {
                MoveInfo moveInfo = (MoveInfo) moveList.get(inner);
                View view = moveInfo.holder.itemView;
                view.setTranslationY(0.0f);
                view.setTranslationX(0.0f);
                dispatchAnimationFinished(moveInfo.holder);
                moveList.remove(inner);
                if (moveList.isEmpty()) {
                    moves.remove(moveList);
                }
            }
        }
        for (int index = additions.size() - 1; index >= 0; index--) {
            ArrayList additionList = (ArrayList) additions.get(index);
            for (int inner = additionList.size() - 1; inner >= 0; inner--) {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) additionList.get(inner);
                holder.itemView.setAlpha(1.0f);
                dispatchAnimationFinished(holder);
                additionList.remove(inner);
                if (additionList.isEmpty()) {
                    additions.remove(additionList);
                }
            }
        }
        for (int index = changes.size() - 1; index >= 0; index--) {
            ArrayList changeList = (ArrayList) changes.get(index);
            for (int inner = changeList.size() - 1; inner >= 0; inner--) {
                ChangeInfo changeInfo = (ChangeInfo) changeList.get(inner);
                RecyclerView.ViewHolder oldHolder = changeInfo.oldHolder;
                if (oldHolder != null) {
                    endChangeForViewHolder(changeInfo, oldHolder);
                }
                RecyclerView.ViewHolder newHolder = changeInfo.newHolder;
                if (newHolder != null) {
                    endChangeForViewHolder(changeInfo, newHolder);
                }
                if (changeList.isEmpty()) {
                    changes.remove(changeList);
                }
            }
        }
        cancelAnimations(this.removeAnimations);
        cancelAnimations(this.moveAnimations);
        cancelAnimations(this.addAnimations);
        cancelAnimations(this.changeAnimations);
        ArrayList listeners = this.mFinishedListeners;
        if (listeners.size() > 0) {
            listeners.get(0).getClass();
            throw new ClassCastException();
        }
        listeners.clear();
    }

    /**
     * True while any of the eleven pending, batch or running lists holds an entry.
     */
    @Override // SimpleItemAnimator
    public final boolean isRunning() {
        return (this.pendingAdditions.isEmpty() && this.pendingChanges.isEmpty() && this.pendingMoves.isEmpty() && this.pendingRemovals.isEmpty() && this.moveAnimations.isEmpty() && this.removeAnimations.isEmpty() && this.addAnimations.isEmpty() && this.changeAnimations.isEmpty() && this.movesList.isEmpty() && this.additionsList.isEmpty() && this.changesList.isEmpty()) ? false : true;
    }

    /**
     * Sets up a move from (fromX, fromY) to (toX, toY). The view's current translation is added to
     * the start point before prepareForAnimation can reset it. Example: fromX 100 with
     * translationX 20 starts at 120. With toX 150, deltaX is 30, so the view gets translationX -30
     * and is still drawn at 120 until the move runs.
     */
    public final boolean animateMoveImpl(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        int translationX = fromX + ((int) view.getTranslationX());
        int translationY = fromY + ((int) holder.itemView.getTranslationY());
        prepareForAnimation(holder);
        int deltaX = toX - translationX;
        int deltaY = toY - translationY;
        // With zero distance the holder is finished at once and nothing is queued. false is
        // returned.
        if (deltaX == 0 && deltaY == 0) {
            dispatchAnimationFinished(holder);
            return false;
        }
        // Only an axis with a nonzero distance gets a starting translation.
        if (deltaX != 0) {
            view.setTranslationX(-deltaX);
        }
        if (deltaY != 0) {
            view.setTranslationY(-deltaY);
        }
        ArrayList moveInfos = this.pendingMoves;
        MoveInfo moveInfo = new MoveInfo();
        moveInfo.holder = holder;
        moveInfo.fromLeft = translationX;
        moveInfo.fromTop = translationY;
        moveInfo.toLeft = toX;
        moveInfo.toTop = toY;
        moveInfos.add(moveInfo);
        return true;
    }

    public final void dispatchFinishedWhenDone() {
        // Acts only once isRunning() reports nothing queued or running.
        if (!isRunning()) {
            ArrayList listeners = this.mFinishedListeners;
            if (listeners.size() > 0) {
                listeners.get(0).getClass();
                throw new ClassCastException();
            }
            listeners.clear();
        }
    }

    /**
     * Calls endChangeForViewHolder on each entry and removes an entry only when it matched and
     * both of its holder slots are now null.
     */
    public final void removeFinishedChanges(ArrayList changeInfos, RecyclerView.ViewHolder holder) {
        for (int index = changeInfos.size() - 1; index >= 0; index--) {
            ChangeInfo changeInfo = (ChangeInfo) changeInfos.get(index);
            if (endChangeForViewHolder(changeInfo, holder) && changeInfo.oldHolder == null && changeInfo.newHolder == null) {
                changeInfos.remove(changeInfo);
            }
        }
    }

    /**
     * Clears whichever slot holds the holder, checking newHolder first. It then resets the view to
     * alpha 1 and zero translation and reports it finished. Returns false, changing nothing, when
     * the holder is in neither slot.
     */
    public final boolean endChangeForViewHolder(ChangeInfo changeInfo, RecyclerView.ViewHolder holder) {
        if (changeInfo.newHolder == holder) {
            changeInfo.newHolder = null;
        } else {
            if (changeInfo.oldHolder != holder) {
                return false;
            }
            changeInfo.oldHolder = null;
        }
        holder.itemView.setAlpha(1.0f);
        holder.itemView.setTranslationX(0.0f);
        holder.itemView.setTranslationY(0.0f);
        dispatchAnimationFinished(holder);
        return true;
    }

    /**
     * Any queued or running animation of this holder is ended before a new one is set up. Callers
     * must therefore read the view's translation and alpha before calling this.
     */
    public final void prepareForAnimation(RecyclerView.ViewHolder holder) {
        if (defaultInterpolator == null) {
            defaultInterpolator = new ValueAnimator().getInterpolator();
        }
        holder.itemView.animate().setInterpolator(defaultInterpolator);
        endAnimation(holder);
    }
}
