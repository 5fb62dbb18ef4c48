// Stand-in for the banner library's page animations; only the default slide exists here.
package com.youth.banner;

public enum Transformer {
    Default
}
