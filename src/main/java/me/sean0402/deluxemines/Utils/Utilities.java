package me.sean0402.deluxemines.Utils;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public final class Utilities {

    public static final Optional EMPTY_OPTIONAL = Optional.empty();

    /* A map's or list's text as its entries, each split at '=' and ':'. */
    public static List<String[]> entries(String text) {
        return Arrays.stream(text.replaceAll("[\\[\\]{}]", "").split(", ")).filter(entry -> !entry.isEmpty()).map(entry -> entry.split("[=:]")).collect(Collectors.toList());
    }
}
