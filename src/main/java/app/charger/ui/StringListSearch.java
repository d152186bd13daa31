/*
 * Holds one of two unrelated bodies, chosen by which constructor ran. The modifier constructor
 * sets kind 0, which draws ShareCardUi.LoadingIndicator. The list constructor sets kind 1, which
 * takes text and a start index and searches them against the list of delimiter strings, returning
 * null when nothing matches.
 */
package app.charger.ui;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import app.fenvavo.ShareCardUi;

public final class StringListSearch implements k3.e_2 {
    public final int kind;
    public final Object value;

    public StringListSearch(O.m_2 modifier, int i) {
        this.kind = 0;
        this.value = modifier;
    }

    public StringListSearch(List list) {
        this.kind = 1;
        this.value = list;
    }

    @Override
    public final Object g(Object o, Object o1) {
        switch (this.kind) {
            case 0: {
                O.m_2 modifier = (O.m_2) this.value;
                C.r_2 composer = (C.r_2) o;
                ((Integer) o1).getClass();
                ShareCardUi.LoadingIndicator(modifier, composer, C.b_2.u(1));
                return X2.p_2.a;
            }
            default: {
                // Finds the first delimiter at or after the start index and returns (index, length)
                List list = (List) this.value;
                CharSequence charSequence = (CharSequence) o;
                int startIndex = (Integer) o1;
                l3.i_2.e(charSequence, "$this$DelimitedRangesSequence");
                // A one-element list takes a direct lookup through t3.d_2.N; any other size, zero
                // included, scans position by position. An empty list finds no candidate at any
                // position and returns null.
                int listSize = list.size();
                X2.j_2 range = null;
                X2.j_2 found;
                search: {
                    if (listSize == 1) {
                        int size = list.size();
                        if (size == 0) {
                            throw new NoSuchElementException("List is empty.");
                        }
                        if (size != 1) {
                            throw new IllegalArgumentException("List has more than one element.");
                        }
                        String delimiter = (String) list.get(0);
                        // A negative result means no match and gives null. This branch passes
                        // startIndex as given, without the clamp applied below.
                        int index = t3.d_2.N(charSequence, delimiter, startIndex, 4);
                        if (index >= 0) {
                            found = new X2.j_2(Integer.valueOf(index), delimiter);
                        } else {
                            found = null;
                        }
                    } else {
                        // A negative start is clamped to 0, so a start of -3 scans from position
                        // 0.
                        if (startIndex < 0) {
                            startIndex = 0;
                        }
                        // The upper bound is taken from indices.e; a startIndex above it skips the
                        // scan and yields null.
                        q3.b_2 indices = new q3.d_2(startIndex, charSequence.length(), 1);
                        boolean isString = charSequence instanceof String;
                        int last = indices.e;
                        // String and other CharSequence input run the same loop and differ only in
                        // the matcher: t3.k_2.I for a String, t3.d_2.P otherwise.
                        if (isString) {
                            if (startIndex <= last) {
                                while (true) {
                                    // At each position the delimiters are tried in list order and
                                    // the first one that matches wins. Example: with list [", ",
                                    // ","] and both matching at position 1, the result is (1, 2)
                                    // from ", ", not (1, 1).
                                    Iterator iterator = list.iterator();
                                    Object candidate;
                                    String delimiter;
                                    do {
                                        if (!iterator.hasNext()) {
                                            candidate = null;
                                            break;
                                        }
                                        candidate = iterator.next();
                                        delimiter = (String) candidate;
                                    } while (!t3.k_2.I(delimiter, 0, (String) charSequence, startIndex, delimiter.length(), false));
                                    String match = (String) candidate;
                                    if (match != null) {
                                        found = new X2.j_2(Integer.valueOf(startIndex), match);
                                        break search;
                                    }
                                    // The loop stops only after checking last itself, so the bound
                                    // is inclusive.
                                    if (startIndex == last) {
                                        break;
                                    }
                                    startIndex++;
                                }
                                // Reached only when no position up to last matched.
                                found = null;
                            } else {
                                found = null;
                            }
                        } else if (startIndex <= last) {
                            while (true) {
                                Iterator iterator = list.iterator();
                                Object candidate;
                                String delimiter;
                                do {
                                    if (!iterator.hasNext()) {
                                        candidate = null;
                                        break;
                                    }
                                    candidate = iterator.next();
                                    delimiter = (String) candidate;
                                } while (!t3.d_2.P(delimiter, 0, charSequence, startIndex, delimiter.length(), false));
                                String match = (String) candidate;
                                if (match != null) {
                                    found = new X2.j_2(Integer.valueOf(startIndex), match);
                                    break search;
                                }
                                if (startIndex == last) {
                                    break;
                                }
                                startIndex++;
                            }
                            found = null;
                        } else {
                            found = null;
                        }
                    }
                }
                // The found pair holds the index and the delimiter itself; only the delimiter's
                // length is kept. Example: a match of ";" at 7 returns (7, 1).
                if (found != null) {
                    Object index = found.d;
                    Integer length = ((String) found.e).length();
                    range = new X2.j_2(index, length);
                }
                // Null means no delimiter was found at or after the start index.
                return range;
            }
        }
    }
}
