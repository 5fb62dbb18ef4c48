/*
 * Income tax calculation reply: a message and a data part. Every amount in the data part is a long
 * count of fen, and the rate is a whole percent. The data part is Serializable so the result
 * screen can receive it as its "resultBean" extra.
 */
package com.pm.hsd.bean;

import java.io.Serializable;

/**
 * 个人所得税计算结果，金额单位为分
 */
public class CalculatorBean {

    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private long salary;//税前工资
        private long premium;//各项社会保险费
        private long taxableIncome;//应纳税所得额
        /**
         * For example, 20 means 20 percent; the result screen prints it as 20%.
         */
        private int rate;//税率（百分比）
        private long quickDeduction;//速算扣除数
        private long tax;//应纳税额
        private long afterTaxIncome;//税后收入

        public long getSalary() {
            return salary;
        }

        public long getPremium() {
            return premium;
        }

        public long getTaxableIncome() {
            return taxableIncome;
        }

        public int getRate() {
            return rate;
        }

        public long getQuickDeduction() {
            return quickDeduction;
        }

        public long getTax() {
            return tax;
        }

        public long getAfterTaxIncome() {
            return afterTaxIncome;
        }
    }
}
