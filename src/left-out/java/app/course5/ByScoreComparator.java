package app.course5;

import java.util.Comparator;

import zd.Scored;

/**
 * Both arguments are cast to Scored, so any other type throws ClassCastException.
 */
public final class ByScoreComparator implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        // descending order: the second item's score is compared first
        return fb.a_2.a(
                ((Scored) b).score,
                ((Scored) a).score
        );
    }
}
