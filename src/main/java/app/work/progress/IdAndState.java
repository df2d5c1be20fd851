/*
 * Pairs a work spec id with an int state code, and two instances are equal only when both the id
 * and the state match.
 */
package app.work.progress;

import java.util.Objects;

import statenames.StateNames;
import stateutil.StateHash;

/**
 * Id and state of a work spec.
 */
public final class IdAndState {

    public String id;

    public int state;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IdAndState)) {
            return false;
        }

        IdAndState that = (IdAndState) o;

        return Objects.equals(id, that.id) && state == that.state;
    }

    @Override
    public final int hashCode() {
        // The id must be non-null here, or a NullPointerException is thrown. The state's share
        // comes from StateHash rather than from the raw int.
        int result = id.hashCode() * 31;
        return StateHash.hashOf(state) + result;
    }

    @Override
    public final String toString() {
        return "IdAndState(id=" + id + ", state=" + StateNames.nameOf(state) + ")";
    }

}
