package com.dorraro.king.bhaijan.status;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/**
 * Reads the statuses one page at a time, opened at the "postion" extra.
 */
public class status_read_actvt extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.king_status_read);
        ViewPager pager = (ViewPager) findViewById(R.id.king_read_pager);
        // Needs a MainActivity created earlier in this process; until then list_of_STTATUS is
        // null.
        pager.setAdapter(new king_Status_Adapter(this, MainActivity.list_of_STTATUS));
        // The key is spelled postion, as the sender uses it; without the extra the first page
        // opens.
        pager.setCurrentItem(getIntent().getIntExtra("postion", 0));
    }
}
