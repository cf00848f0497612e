/*
 * Groups an action code, an alias, an alias-action flag and a set of tags; toString prints all
 * four, with nulls shown as "null".
 */
package com.evlaro.iotcloud;

import java.util.Set;

public class TagAliasBean {

    int action;
    String alias;
    boolean isAliasAction;
    Set<String> tags;


    @Override
    public String toString() {
        return "TagAliasBean{" +
                "action=" + action +
                ", tags=" + tags +
                ", alias='" + alias + '\'' +
                ", isAliasAction=" + isAliasAction +
                '}';
    }

}
