/*
 * Tests the wage form of s20a1001 by building its window in a new Stage before each test and
 * finding controls by their position in the scene graph. The BorderPane's top holds the MenuBar
 * whose first menu switches mode. Its center is a VBox whose rows 0–2 and 4 are GridPanes of label
 * and field, with the calculate Button at row 3. Actions on controls run through fx, which queues
 * them on the JavaFX thread and waits for the outcome.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.MenuBar;
import javafx.scene.control.TextField;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Drives the real window of s20a1001 on the JavaFX thread, through the controls of its scene.
class s20a1001Test {
    private Stage stage;
    private VBox form;

    @BeforeAll
    static void startToolkit() {
        // Platform.startup throws if the toolkit is already running, so it runs once per class
        // rather than per test.
        Platform.startup(() -> { });
        // Without this, hiding the only window in closeWindow would shut the runtime down, and
        // later runLater tasks would never run.
        Platform.setImplicitExit(false);
    }

    @BeforeEach
    void openWindow() throws Exception {
        stage = fx(() -> {
            Stage s = new Stage();
            new s20a1001().start(s);
            return s;
        });
        // The casts assume the BorderPane-with-VBox-center layout; any other layout fails here
        // with ClassCastException.
        form = (VBox) ((BorderPane) stage.getScene().getRoot()).getCenter();
    }

    @AfterEach
    void closeWindow() throws Exception {
        fx(() -> { stage.hide(); return null; });
    }

    @Test
    void windowOpensWithTheForm() throws Exception {
        assertEquals("時給計算アプリ", stage.getTitle());
        assertEquals("時給", label(0, 0).getText());
        assertEquals("勤務時間", label(1, 0).getText());
        assertEquals("勤務日数", label(2, 0).getText());
        assertEquals("月収", label(4, 0).getText());
        assertEquals("<<計算結果>>", label(4, 1).getText());
    }

    @Test
    void wageToMonthlyIncome() throws Exception {
        // 1000 × 8 × 20 = 160000, shown as a double.
        assertEquals("160000.0", calculate("1000", "8", "20"));
    }

    @Test
    void menuSwitchesModesAndRelabels() throws Exception {
        selectMode(1);
        assertEquals("目標月収", label(2, 0).getText());
        assertEquals("日数", label(4, 0).getText());
        selectMode(0);
        assertEquals("日数", label(2, 0).getText());
        assertEquals("月収", label(4, 0).getText());
    }

    @Test
    void targetToDays() throws Exception {
        selectMode(1);
        // 200000 / (1000 × 8) = 25.0 days.
        assertEquals("25.0", calculate("1000", "8", "200000"));
    }

    @Test
    void emptyFieldThrowsAndKeepsResult() throws Exception {
        // FutureTask.get wraps the handler's NumberFormatException in ExecutionException; the
        // result label must stay unchanged.
        ExecutionException e = assertThrows(ExecutionException.class, () -> calculate("1000", "", "20"));
        assertInstanceOf(NumberFormatException.class, e.getCause());
        assertEquals("<<計算結果>>", label(4, 1).getText());
    }

    private Node cell(int row, int column) {
        // Indexes are child order, not grid constraints: row selects a VBox child, and column
        // selects a child within that GridPane.
        return ((GridPane) form.getChildren().get(row)).getChildren().get(column);
    }

    private Label label(int row, int column) {
        return (Label) cell(row, column);
    }

    private void selectMode(int item) throws Exception {
        MenuBar menuBar = (MenuBar) ((BorderPane) stage.getScene().getRoot()).getTop();
        // Item 0 of the first menu selects mode 0 and item 1 selects mode 1.
        fx(() -> { menuBar.getMenus().get(0).getItems().get(item).fire(); return null; });
    }

    private String calculate(String wage, String hours, String third) throws Exception {
        // Filling, firing and reading happen in one task, so the label is read only after the
        // button handler has finished.
        return fx(() -> {
            String[] values = {wage, hours, third};
            for (int row = 0; row < 3; row++) {
                ((TextField) cell(row, 1)).setText(values[row]);
            }
            ((Button) form.getChildren().get(3)).fire();
            return label(4, 1).getText();
        });
    }

    private static <T> T fx(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        Platform.runLater(task);
        // The wait is capped at 10 seconds, so a stalled FX thread fails the test with
        // TimeoutException instead of hanging it.
        return task.get(10, TimeUnit.SECONDS);
    }
}
