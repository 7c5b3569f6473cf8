/*
 * Carries only the invoice title, which is set through its single setter and read back by
 * serialization.
 */
package com.dalverio.avicer.ui.goods.bean;

public class OrderInvoiceRequest {
    private String invoiceTitle;

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }
}
