<div id="demo-footer" class="demo-footer">&copy; <?php echo htmlspecialchars($_shop->getName()); ?></div>
