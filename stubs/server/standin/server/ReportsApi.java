/*
 * STAND-IN for the RabbitFarmApp PHP server (not the real server).
 * This file: the two report downloads, GET reports/generate_rabbit_report.php?farm_id=.. and
 * reports/generate_fryers_report.php?farm_id=.. , returning real .xlsx workbooks (Apache POI)
 * built from the farm's stored rabbits / fryer groups.
 */
package standin.server;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import standin.server.StandInServer.Reply;
import standin.server.Store.Fryer;
import standin.server.Store.Rabbit;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class ReportsApi {
    private ReportsApi() {}

    static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";

    static void register(StandInServer s) {
        Store st = s.store;

        s.route("reports/generate_rabbit_report.php", r -> {
            String farmId = r.get("farm_id");
            if (!st.farms.containsKey(farmId)) return Reply.fail(404, "Farm not found");
            List<Object[]> rows = new ArrayList<>();
            for (Rabbit rb : st.farmRabbits(farmId)) {
                Store.Breed b = st.breedOf(rb.breed_id);
                List<Store.Weight> w = st.weightsOf(rb.id);
                rows.add(new Object[]{rb.id, rb.name, rb.gender, b == null ? "" : b.name, rb.unit, rb.hutch,
                        rb.date_aquired, rb.age_aquired, rb.source, nameOf(st, rb.sire), nameOf(st, rb.dam),
                        w.isEmpty() ? "" : num(w.get(0).weight), rb.status, rb.remarks});
            }
            return xlsx("Rabbits", new String[]{"Id", "Name", "Gender", "Breed", "Unit", "Hutch", "Date acquired",
                    "Age acquired", "Source", "Sire", "Dam", "Latest weight (kg)", "Status", "Remarks"}, rows);
        });

        s.route("reports/generate_fryers_report.php", r -> {
            String farmId = r.get("farm_id");
            if (!st.farms.containsKey(farmId)) return Reply.fail(404, "Farm not found");
            List<Object[]> rows = new ArrayList<>();
            for (Fryer f : FryersApi.farmFryers(st, farmId)) {
                Store.Breed b = st.breedOf(f.breed_id);
                List<Store.FryerWeight> w = st.fryerWeightsOf(f.id);
                rows.add(new Object[]{f.id, f.pen, f.line, f.month_lot, f.maturity, f.dob, b == null ? "" : b.name,
                        nameOf(st, f.dam), nameOf(st, f.sire), Store.toInt(f.no_of_weaned), Store.toInt(f.no_of_dead),
                        Store.toInt(f.no_of_removed), st.fryerBalance(f), w.isEmpty() ? "" : num(w.get(0).weight)});
            }
            return xlsx("Fryers", new String[]{"Id", "Pen", "Line", "Month lot", "Maturity", "Date of birth", "Breed",
                    "Mother", "Father", "Weaned", "Dead", "Removed", "Balance", "Average weight (kg)"}, rows);
        });
    }

    private static String nameOf(Store st, String rabbitId) {
        Rabbit r = st.rabbits.get(rabbitId);
        return r == null ? "" : r.name;
    }

    private static Object num(String s) {
        Double d = Store.number(s);
        return d == null ? s : d;
    }

    private static Reply xlsx(String sheetName, String[] header, List<Object[]> rows) throws IOException {
        try (XSSFWorkbook wb = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sh = wb.createSheet(sheetName);
            Row h = sh.createRow(0);
            for (int i = 0; i < header.length; i++) h.createCell(i).setCellValue(header[i]);
            for (int r = 0; r < rows.size(); r++) {
                Row row = sh.createRow(r + 1);
                Object[] v = rows.get(r);
                for (int i = 0; i < v.length; i++) {
                    if (v[i] instanceof Number) row.createCell(i).setCellValue(((Number) v[i]).doubleValue());
                    else row.createCell(i).setCellValue(v[i] == null ? "" : v[i].toString());
                }
            }
            for (int i = 0; i < header.length; i++) sh.setColumnWidth(i, 18 * 256);
            wb.write(out);
            Reply reply = new Reply(200, XLSX, out.toByteArray());
            reply.headers.put("Content-Disposition", "attachment; filename=\"" + sheetName + ".xlsx\"");
            return reply;
        }
    }
}
