package com.melbenia.batterytemperature;

import static org.junit.Assert.assertEquals;

import com.melbenia.batterytemperature.Entidades.ItemLogTemperatura;
import com.orm.SugarRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoredDataTest {

    @Test
    public void logSamplesComeBackByTheirLogId() {
        for (int valor : new int[] {30, 31}) {
            ItemLogTemperatura item = new ItemLogTemperatura();
            item.setIdLogTemperatura(7);
            item.setValor(valor);
            item.save();
        }
        ItemLogTemperatura other = new ItemLogTemperatura();
        other.setIdLogTemperatura(8);
        other.save();

        // the query LogStatisticsRunnable runs for one log
        List<ItemLogTemperatura> itens = SugarRecord.find(ItemLogTemperatura.class, "ID_LOG_TEMPERATURA = ?", "7");
        assertEquals(2, itens.size());
        assertEquals(31, itens.get(1).getValor());
    }
}
