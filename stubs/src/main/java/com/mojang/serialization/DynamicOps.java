// Stand-in for DataFixerUpper: reads and writes one kind of data tree (json here).
package com.mojang.serialization;

import java.util.Map;

public interface DynamicOps<T> {
    T createString(String value);

    DataResult<String> getStringValue(T input);

    T createInt(int value);

    DataResult<Number> getNumberValue(T input);

    T createMap(Map<T, T> map);

    DataResult<T> get(T input, String key);
}
