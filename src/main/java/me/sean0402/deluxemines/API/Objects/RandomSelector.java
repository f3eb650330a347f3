/*
 * Picks elements at random in proportion to their weights. Each element is stored under the
 * running total of weights, and a draw below the total takes the first key above it.
 */
package me.sean0402.deluxemines.API.Objects;

import java.util.Collection;
import java.util.TreeMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.ToDoubleFunction;

public final class RandomSelector<E> {

    private final TreeMap<Double, E> elements = new TreeMap<>();
    private double totalWeight;

    public static <E> RandomSelector<E> weighted(Collection<E> elements, ToDoubleFunction<E> weigher) {
        RandomSelector<E> selector = new RandomSelector<>();
        // Weights of zero or less are dropped, so A=3 and B=1 give the keys 3.0 for A and 4.0 for
        // B, with a total of 4.
        elements.stream().filter(element -> weigher.applyAsDouble(element) > 0).forEach(element ->
                selector.elements.put(selector.totalWeight += weigher.applyAsDouble(element), element));
        return selector;
    }

    public E pick() {
        // A draw of 2.5 picks A and 3.0 picks B. With no elements, nextDouble(0) throws
        // IllegalArgumentException.
        return elements.higherEntry(ThreadLocalRandom.current().nextDouble(totalWeight)).getValue();
    }
}
