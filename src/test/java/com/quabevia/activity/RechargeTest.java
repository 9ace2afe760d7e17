package com.quabevia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.quabevia.AppTestCase;
import com.quabevia.data.AppPreferences;
import com.unionpay.uppay.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class RechargeTest extends AppTestCase {

    @Before
    public void loggedIn() {
        logIn("1001", "123456", "13800138000");
    }

    private View rechargeTab(MainTabActivity main) {
        click(main, R.id.tabRecharge);
        return main.getSupportFragmentManager().findFragmentByTag("2").getView();
    }

    private RechargeWayActivity way() {
        return start(RechargeWayActivity.class, new Intent(app, RechargeWayActivity.class).putExtra("goodsid", "102")
                .putExtra("money", "50").putExtra("detail", "50元话费").putExtra("account", "1002"));
    }

    private RechargeCardActivity card(String type) {
        return start(RechargeCardActivity.class, new Intent(app, RechargeCardActivity.class).putExtra("cardType", type)
                .putExtra("goodsid", 102).putExtra("money", 50).putExtra("account", "1002"));
    }

    private static EditText field(RechargeCardActivity card, int id) {
        return (EditText) card.findViewById(id).findViewById(R.id.password);
    }

    @Test
    public void goodsComeFromConfigOrTheDefaultList() {
        MainTabActivity main = start(MainTabActivity.class);
        View tab = rechargeTab(main);
        assertEquals("100", text(tab, R.id.amount));
        assertEquals(2, ((LinearLayout) tab.findViewById(R.id.radio_layout)).getChildCount());
        tab.findViewById(R.id.charge2).performClick();
        Intent balance = next(main);
        assertEquals(WebViewActivity.class.getName(), balance.getComponent().getClassName());
        assertEquals(R.string.title_balance_query, balance.getIntExtra("title", 0));

        AppPreferences.getInstance().setConfGoods("[{\"goodsid\":7,\"price\":2000,\"name\":\"20元\",\"des\":\"d\"}]");
        main = start(MainTabActivity.class);
        tab = rechargeTab(main);
        assertEquals("20元", text(tab, R.id.title));
        assertEquals(0, ((LinearLayout) tab.findViewById(R.id.radio_layout)).getChildCount());
        tab.findViewById(R.id.column0).performClick();
        Intent goods = next(main);
        assertEquals(RechargeWayActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("7", goods.getStringExtra("goodsid"));
        assertEquals("20", goods.getStringExtra("money"));
        assertEquals("1001", goods.getStringExtra("account"));
        ((EditText) tab.findViewById(R.id.recharge_account)).setText("10");
        tab.findViewById(R.id.column0).performClick();
        assertNull(next(main));
    }

    @Test
    public void cardTypesOpenTheCardPage() {
        RechargeWayActivity way = way();
        assertEquals("1002", text(way, R.id.account));
        click(way, R.id.cmcc);
        Intent card = next(way);
        assertEquals(RechargeCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("cmcc_direct", card.getStringExtra("cardType"));
        assertEquals(R.string.card_type_cmcc, card.getIntExtra("cardname", 0));
        click(way, R.id.yx);
        assertEquals("98", next(way).getStringExtra("cardType"));
    }

    @Test
    public void alipayMeetsTheMissingClientAndBankCardsStayUnpaid() {
        ConnectivityManager net = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        RechargeWayActivity way = way();
        click(way, R.id.alipay);
        assertEquals("网络不可用，请检查网络设置", dialogMessage());
        shadowOf(net).setActiveNetworkInfo(online);

        click(way, R.id.alipay);
        waitFor(() -> "未安装支付宝客户端，是否现在安装？".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertTrue(server.log.get(server.log.size() - 1).contains("paytype=alipay_security"));

        click(way, R.id.dbebank);
        waitFor(() -> shadowOf(way).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(way).getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("tn").length() > 0);
        PayActivity plugin = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        Intent answer = shadowOf(plugin).getResultIntent();
        assertEquals("fail", answer.getStringExtra("pay_result"));
        int toasts = shadowOf(app).getShownToasts().size();
        shadowOf(way).receiveResult(pay, shadowOf(plugin).getResultCode(), answer);
        assertEquals(toasts + 1, shadowOf(app).getShownToasts().size());
    }

    @Test
    public void cardNumbersAreGroupedAndChecked() {
        RechargeCardActivity card = card("cmcc_direct");
        EditText number = field(card, R.id.cardNumber);
        for (char digit : "1234567890".toCharArray()) {
            number.append(String.valueOf(digit));
        }
        assertEquals("1234 5678 90", number.getText().toString());
        View clear = card.findViewById(R.id.cardNumber).findViewById(R.id.clear);
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", number.getText().toString());

        Spinner amount = (Spinner) card.findViewById(R.id.amount_spinner);
        click(card, R.id.btn_charge);
        assertEquals("请选择充值卡面额", toast());
        amount.getOnItemSelectedListener().onItemSelected(amount, null, 3, 3);
        assertEquals("您选择的面额小于充值金额，需要使用多张卡充值!", dialogMessage());
        amount.setSelection(3);
        click(card, R.id.btn_charge);
        assertEquals("卡号不能为空", toast());
        number.setText("1111222233334444");
        click(card, R.id.btn_charge);
        assertEquals("密码不能为空", toast());
        field(card, R.id.cardPassword).setText("5555666677778888");
        click(card, R.id.btn_charge);
        waitFor(() -> "充值卡无效".equals(toast()));
    }

    @Test
    public void addedCardIsPaidWithShortfallAlert() {
        server.addCard("1111222233334444", "5555666677778888", 30);
        RechargeCardActivity card = card("unicom_direct");
        ((Spinner) card.findViewById(R.id.amount_spinner)).setSelection(3);
        field(card, R.id.cardNumber).setText("1111222233334444");
        field(card, R.id.cardPassword).setText("5555666677778888");
        int balance = server.balance("1002");
        click(card, R.id.btn_charge);
        waitFor(() -> "充值成功，到账30元".equals(toast()));
        assertEquals("您至少还需要充值20元，才能即时为您到账!", dialogMessage());
        assertEquals(balance + 300, server.balance("1002"));
        assertTrue(card.isFinishing());
        String request = server.log.get(server.log.size() - 1);
        assertTrue(request, request.startsWith("card_pay?account=1002&cardno=1111222233334444&cardpwd=5555666677778888"));

        server.addCard("9999", "8888", 10);
        RechargeCardActivity company = card("98");
        assertEquals(View.GONE, company.findViewById(R.id.amount_spinner).getVisibility());
        field(company, R.id.cardNumber).setText("9999");
        field(company, R.id.cardPassword).setText("8888");
        click(company, R.id.btn_charge);
        waitFor(() -> "充值成功，到账10元".equals(toast()));
        assertTrue(server.log.get(server.log.size() - 1).startsWith("yx_pay?"));
    }
}
