package matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Ads;

import java.util.NavigableMap;
import java.util.Random;
import java.util.TreeMap;

/**
 * Picks one of its items at random, each as often as its weight; an item of weight 0 is never
 * picked.
 */
public class RandomCollection<E> {

    private final NavigableMap<Double, E> map = new TreeMap<>();
    private final Random random = new Random();
    private double total = 0;

    public RandomCollection<E> add(double weight, E result) {
        if (weight <= 0) return this;
        total += weight;
        // Keys are running totals. Weights 1, 2 and 3 give keys 1, 3 and 6, so a draw in [1, 3)
        // picks the second item.
        map.put(total, result);
        return this;
    }

    public E next() {
        double value = random.nextDouble() * total;
        // With nothing added, total is 0, no key is higher than 0, and this throws
        // NullPointerException.
        return map.higherEntry(value).getValue();
    }
}
